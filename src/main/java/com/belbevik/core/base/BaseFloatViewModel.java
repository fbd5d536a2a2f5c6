package com.belbevik.core.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belbevik.core.bean.FloatBean;
import com.belbevik.core.net.ApiCore;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;

/**
 * Loads the floating promo of a page type into mCommentData.
 */
public class BaseFloatViewModel extends ViewModel {
    public final MutableLiveData<FloatBean> mCommentData = new MutableLiveData<>();

    public void requestFloats(String type) {
        // Each call builds a fresh repository. Only success is overridden, so a failed request
        // leaves mCommentData at its previous value.
        new BaseRepository().requestData(ApiCore.init().requestFloats(type), new BaseCallBack<ApiResponse<FloatBean>>() {
            @Override
            public void onSdSuccess(ApiResponse<FloatBean> data) {
                // setValue is allowed here because BaseRepository posts its callbacks to the main
                // thread.
                mCommentData.setValue(data.getData());
            }
        });
    }
}
