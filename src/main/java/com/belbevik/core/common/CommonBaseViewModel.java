package com.belbevik.core.common;

import android.util.Log;

import com.google.gson.JsonElement;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** Shared requests of the screens. */
public class CommonBaseViewModel extends BaseViewModel {

    interface Api {
        @FormUrlEncoded
        @POST
        Call<ApiResponse<JsonElement>> shareScore(@Url String url, @Field("id") String articleId, @Field("type") String type, @Field("platform") String platform);
    }

    /** Counts a finished share toward the user's share task. */
    public void countShareScore(String articleId, String type, String platform) {
        BaseApi.initRetrofit().create(Api.class)
                .shareScore(ApiConstance.API_CORE + "v1/app/task/share", articleId, type, platform)
                .enqueue(new Callback<ApiResponse<JsonElement>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                        Log.i("CommonBaseViewModel", "share score: " + (response.body() == null ? response.code() : response.body().getMsg()));
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<JsonElement>> call, Throwable t) {
                        Log.w("CommonBaseViewModel", "share score: " + t);
                    }
                });
    }
}
