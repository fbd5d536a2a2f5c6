/*
 * Fetches the politics settings once per call and posts them to mCommentData.
 */
package com.belbevik.sd.component.main.politics;

import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsSettingBean;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.sd.net.ApiApp;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

/**
 * Government-question settings (form labels, tabs) from the server.
 */
public class PoliticsViewModel extends BaseViewModel {

    public final UnPeekLiveData<PoliticsSettingBean> mCommentData = new UnPeekLiveData<>();

    public void requestPoliticsSetting() {
        // An anonymous subclass is built on each call because requestData is protected; only the
        // load method declared inside it can reach that method.
        new BaseRepository() {
            void load() {
                requestData(ApiApp.init().requestPoliticsSetting(), new BaseCallBack<ApiResponse<PoliticsSettingBean>>() {
                    @Override
                    public void onSdSuccess(ApiResponse<PoliticsSettingBean> response) {
                        // Posts only non-null data, using postValue, so the callback's thread does
                        // not matter. A failure or an empty answer leaves observers with the
                        // previous value.
                        if (response.getData() != null) mCommentData.postValue(response.getData());
                    }
                });
            }
        }.load();
    }
}
