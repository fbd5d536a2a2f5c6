/*
 * Three request methods fetch the question list, the cits entries and the reviews. They share one
 * callback, which turns the JsonObject payload into CommonNewsBean items with
 * AnalyUtils.analysisList and posts them on mCommentData. Because the callback and the LiveData
 * are shared, overlapping requests deliver their lists to the same stream in whatever order they
 * arrive. A list carries no mark of which request produced it.
 */
package com.belbevik.component_politics.askPolitics.net;

import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.common.adapter.CommonNewsBean;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.AnalyUtils;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Question, article and review lists as feed items; a failed load posts an empty list.
 */
public class PoliticsNetViewModel extends BaseViewModel {

    public final UnPeekLiveData<List<CommonNewsBean>> mCommentData = new UnPeekLiveData<>();

    /**
     * A single instance serves every request. It keeps no per-request state, and each success
     * builds a fresh list.
     */
    private final BaseCallBack<ApiResponse<JsonObject>> callBack = new BaseCallBack<ApiResponse<JsonObject>>() {
        @Override
        public void onSdSuccess(ApiResponse<JsonObject> response) {
            List<CommonNewsBean> list = new ArrayList<>();
            if (response.getData() != null) {
                // The payload is serialized back to a string and parsed by AnalyUtils into list.
                // With a null payload the list stays empty.
                AnalyUtils.analysisList(response.getData().toString(), list);
            }
            mCommentData.postValue(list);
        }

        @Override
        public void onError(String msg) {
            super.onError(msg);
            mCommentData.postValue(new ArrayList<>());
        }
    };

    /**
     * jsonParams is a ready JSON string. The repository sends it unchanged as the body.
     */
    public void request_politicsnets(int page, String jsonParams) {
        PoliticsRepository.instance().requestNets(page, jsonParams, callBack);
    }

    /**
     * All three values travel as query strings.
     */
    public void request_politicscits(String cateid, String page, String type) {
        PoliticsRepository.instance().requestCits(cateid, page, type, callBack);
    }

    public void request_politicsreviews(int page) {
        PoliticsRepository.instance().requestReviews(page, callBack);
    }
}
