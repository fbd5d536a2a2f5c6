/*
 * Asks the server for the adverts of one slot and hands the list to observers.
 * requestAdvertByModuleId builds the query map, and the private repository sends it through
 * BaseRepository.requestData. A success that carries data is then posted to advertLiveData.
 */
package com.belbevik.core.common;

import android.text.TextUtils;

import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.bean.AdvertBean;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.BaseCallBack;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Adverts of ad slots; empty arguments are left out of the request.
 */
public class AdvertViewModel extends BaseViewModel {

    interface AdvertService {
        @GET("v1/app/advert")
        Call<ApiResponse<List<AdvertBean>>> advert(@QueryMap Map<String, String> params);
    }

    public final UnPeekLiveData<List<AdvertBean>> advertLiveData = new UnPeekLiveData<>();
    private final Repository repository = new Repository();

    public void requestAdvertByModuleId(String cateid, String articleid, String columnid, String orgid, String ids, String terminal, String position) {
        // Keys and values are paired by index, so both arrays must keep the same order and length.
        // For example, an empty orgid and a terminal of "2" give a map with terminal=2 and no
        // orgid key.
        String[] keys = {"cateid", "articleid", "columnid", "orgid", "ids", "terminal", "position"};
        String[] values = {cateid, articleid, columnid, orgid, ids, terminal, position};
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            if (!TextUtils.isEmpty(values[i])) params.put(keys[i], values[i]);
        }
        repository.advert(params, new BaseCallBack<ApiResponse<List<AdvertBean>>>() {
            @Override
            public void onSdSuccess(ApiResponse<List<AdvertBean>> data) {
                // Only success is overridden here. A response with null data posts nothing, so
                // observers keep the list they last received.
                if (data.getData() != null) advertLiveData.postValue(data.getData());
            }
        });
    }

    private static class Repository extends BaseRepository {
        void advert(Map<String, String> params, BaseCallBack<ApiResponse<List<AdvertBean>>> callBack) {
            // A new service proxy is created from BaseApi's Retrofit on each request.
            requestData(BaseApi.initRetrofit().create(AdvertService.class).advert(params), callBack);
        }
    }
}
