/*
 * Requests a column's sub-channel list and pages of its article list, and posts each result to a
 * live data field for observers. Both fields allow null, so a failed request can post null. An
 * article page with no data posts an empty list instead, which lets observers tell an empty page
 * from a failure. Every request goes through the private repository subclass at the end.
 */
package com.belbevik.sd.component.column;

import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.common.adapter.CommonNewsBean;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.AnalyUtils;
import com.belbevik.sd.net.ApiApp;
import com.google.gson.JsonObject;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A column's sub-categories, and pages of a plain (widget-free) article list; null posts a failed request.
 */
public class ColumnModel extends BaseViewModel {
    /**
     * Holds the channel list as the server returned it, which may itself be null; null is also
     * posted when the request fails.
     */
    public final UnPeekLiveData<List<ChannelData>> mutableLiveData = new UnPeekLiveData.Builder<List<ChannelData>>().setAllowNullValue(true).create();
    public final UnPeekLiveData<List<CommonNewsBean>> articleLiveData = new UnPeekLiveData.Builder<List<CommonNewsBean>>().setAllowNullValue(true).create();
    private final Repository repository = new Repository();

    public void requestList(String param) {
        repository.requestData(ApiApp.init().requestColumnList(param), new BaseCallBack<ApiResponse<List<ChannelData>>>() {
            @Override
            public void onSdSuccess(ApiResponse<List<ChannelData>> data) {
                mutableLiveData.setValue(data.getData());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mutableLiveData.setValue(null);
            }
        });
    }

    public void getArticleNoWidgetList(String id, int page) {
        repository.requestData(ApiApp.init().getArticleNoWidgetList(id, page), new BaseCallBack<ApiResponse<JsonObject>>() {
            @Override
            public void onSdSuccess(ApiResponse<JsonObject> data) {
                List<CommonNewsBean> list = new ArrayList<>();
                // With no data the list stays empty, so a successful request posts a non-null
                // list; otherwise the JSON text is parsed into it.
                if (data.getData() != null) AnalyUtils.analysisList(data.getData().toString(), list);
                articleLiveData.setValue(list);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                articleLiveData.setValue(null);
            }
        });
    }

    /** Brings BaseRepository's request into this package. */
    private static class Repository extends BaseRepository {
        /**
         * Overriding here makes the protected requestData reachable from this package. ColumnModel
         * is not a BaseRepository subclass, so without this it could not call the inherited
         * protected method on the field.
         */
        @Override
        protected <T> void requestData(Call<T> call, BaseCallBack<T> callBack) {
            super.requestData(call, callBack);
        }
    }
}
