/*
 * requestChannels turns a column into a lowercase query value, fetches the channels from the
 * API_CORE base, and sets the result, or an empty list, on channelLiveData. typeLiveData is never
 * written in this class, so it carries only what other code sets on it. A private Retrofit
 * interface, base and repository subclass serve just this one request.
 */
package com.belbevik.component_tv.vm;

import androidx.lifecycle.MutableLiveData;

import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.common.TVColumnType;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.BaseCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The selected TV/radio column (app scope) and a page's channel list (an empty list when the request fails).
 */
public class TVRadioViewModel extends BaseViewModel {
    public final MutableLiveData<TVColumnType> typeLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<BroadcastListEntity>> channelLiveData = new MutableLiveData<>();

    /** Channels of a column; null asks for the featured ones. */
    public void requestChannels(TVColumnType type) {
        // Example: RADIO becomes "radio". Locale.ROOT keeps the result the same on devices with
        // locales that case letters differently. null becomes "chosen".
        String name = type == null ? "chosen" : type.name().toLowerCase(Locale.ROOT);
        // A new Repository is made for each request only to reach requestData, and it holds no
        // state.
        new Repository().requestData(Api.init().channels(name), new BaseCallBack<ApiResponse<List<BroadcastListEntity>>>() {
            @Override
            public void onSdSuccess(ApiResponse<List<BroadcastListEntity>> data) {
                // setValue rather than postValue, so the callback must be delivered on the main
                // thread. A null payload becomes an empty list.
                channelLiveData.setValue(data.getData() == null ? new ArrayList<>() : data.getData());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // After the base handling, failure looks the same to observers as an empty column.
                channelLiveData.setValue(new ArrayList<>());
            }
        });
    }

    interface NetServerTV {
        @GET("v1/app/tv/channels")
        Call<ApiResponse<List<BroadcastListEntity>>> channels(@Query("type") String type);
    }

    private static class Api extends BaseApi {
        static NetServerTV init() {
            // This writes the static BASE_URL inherited from BaseApi, a field shared with every
            // other user of it, and leaves it set after the call.
            BASE_URL = ApiConstance.API_CORE;
            return initRetrofit().create(NetServerTV.class);
        }
    }

    private static class Repository extends BaseRepository {
        /**
         * Redeclared in this package, so TVRadioViewModel can call it on a Repository even though
         * BaseRepository lives in another package.
         */
        @Override
        protected <T> void requestData(Call<T> call, BaseCallBack<T> callBack) {
            super.requestData(call, callBack);
        }
    }
}
