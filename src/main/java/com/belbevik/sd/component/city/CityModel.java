/*
 * Loads the province and city list through an anonymous BaseRepository and exposes it, with the
 * picked place, as UnPeekLiveData. CityAdapter sets provinceBeanData when the user taps a place.
 */
package com.belbevik.sd.component.city;

import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.sd.net.ApiApp;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.util.List;

/**
 * The city list from the server, and the place the user picked for the city channel.
 */
public class CityModel extends BaseViewModel {
    public final UnPeekLiveData<List<ProvinceBean>> mutableLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<ProvinceBean> provinceBeanData = new UnPeekLiveData<>();

    public void requestCityList() {
        // The anonymous subclass exists only to call requestData, and load runs right after it is
        // constructed.
        new BaseRepository() {
            void load() {
                requestData(ApiApp.init().requestCityList(), new BaseCallBack<ApiResponse<List<ProvinceBean>>>() {
                    @Override
                    public void onSdSuccess(ApiResponse<List<ProvinceBean>> response) {
                        // A null data list posts nothing. setValue requires onSdSuccess to run on
                        // the main thread.
                        if (response.getData() != null) mutableLiveData.setValue(response.getData());
                    }
                });
            }
        }.load();
    }
}
