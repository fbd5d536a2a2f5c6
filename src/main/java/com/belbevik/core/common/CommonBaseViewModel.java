/*
 * Groups four independent server calls used by several screens: base settings, version check,
 * content report and share counting. Each call builds its Retrofit service from BaseApi and
 * targets a full URL under ApiConstance.API_CORE. Each answers through a live data field or only
 * through the log. Results go out with postValue, which works from whatever thread the callback
 * runs on, and the calls need no order among themselves.
 */
package com.belbevik.core.common;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.bean.UpdateBean;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonObject;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.tencent.mmkv.MMKV;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** Shared requests of the screens. */
public class CommonBaseViewModel extends BaseViewModel {

    interface Api {
        @FormUrlEncoded
        @POST
        Call<ApiResponse<JsonElement>> shareScore(@Url String url, @Field("id") String articleId, @Field("type") String type, @Field("platform") String platform);

        @GET
        Call<JsonObject> baseConfig(@Url String url);

        @GET
        Call<ApiResponse<UpdateBean>> version(@Url String url, @Query("code") int versionCode);

        @FormUrlEncoded
        @POST
        Call<ApiResponse<JsonElement>> report(@Url String url, @Field("title") String title, @Field("id") String id, @Field("type") String type, @Field("content") String content);
    }

    /** Me page settings: data.ad_mine (advert ids) and data.bg_my_top (header picture); sticky, as the Me tab opens after the start's request. */
    public final MutableLiveData<JsonObject> shopAdData = new MutableLiveData<>();
    /** A newer version, or null when there is none or the check failed. */
    public final UnPeekLiveData<UpdateBean> versionLiveData = new UnPeekLiveData.Builder<UpdateBean>().setAllowNullValue(true).create();
    /**
     * This carries 1 only when a report is accepted; a failure posts nothing.
     */
    public final UnPeekLiveData<Integer> reportLiveData = new UnPeekLiveData<>();
    /** A comment was posted on the article shown (its text). */
    public final UnPeekLiveData<String> commentData = new UnPeekLiveData<>();

    /** The app's base settings (the Me page's advert ids and header picture), into shopAdData. */
    public void getBaseConfig() {
        // A non-null body is posted unchanged. A reply with no body, or a network failure, is only
        // logged, so shopAdData keeps its previous value.
        BaseApi.initRetrofit().create(Api.class)
                .baseConfig(ApiConstance.API_CORE + "v1/app/config/base")
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) shopAdData.postValue(response.body());
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.w("CommonBaseViewModel", "base config: " + t);
                    }
                });
    }

    /** Asks for a version newer than this one; keeps the time of the check and whether the update is forced. */
    public void checkVersion() {
        BaseApi.initRetrofit().create(Api.class)
                .version(ApiConstance.API_CORE + "v1/app/version", AppUtils.getAppVersionCode())
                .enqueue(new Callback<ApiResponse<UpdateBean>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<UpdateBean>> call, Response<ApiResponse<UpdateBean>> response) {
                        // body() is null for an HTTP error reply, so such a reply is treated as
                        // "no update". A body whose data is null also gives a null bean.
                        UpdateBean bean = response.body() == null ? null : response.body().getData();
                        // The time is stored as whole seconds cast to int. It is written on any
                        // reply, even an HTTP error, but not on a network failure, because
                        // onFailure writes nothing.
                        MMKV.defaultMMKV().encode("check_version_time", (int) (System.currentTimeMillis() / 1000));
                        // This becomes false whenever no newer version comes back, which clears a
                        // forced flag left by an earlier check.
                        MMKV.defaultMMKV().encode("force_to_update", bean != null && bean.isForce());
                        versionLiveData.postValue(bean);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<UpdateBean>> call, Throwable t) {
                        // Posting null lets observers treat a failed request like "no update".
                        versionLiveData.postValue(null);
                    }
                });
    }

    /** Reports a piece of content with the user's reason; reportLiveData tells it was taken. */
    public void report(String title, String id, String type, String content) {
        BaseApi.initRetrofit().create(Api.class)
                .report(ApiConstance.API_CORE + "v1/app/report", title, id, type, content)
                .enqueue(new Callback<ApiResponse<JsonElement>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                        // Only status 1 counts as accepted. Any other status logs the server's
                        // message, and a missing body logs the HTTP code.
                        if (response.body() != null && response.body().getStatus() == 1) reportLiveData.postValue(1);
                        else Log.w("CommonBaseViewModel", "report: " + (response.body() == null ? response.code() : response.body().getMsg()));
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<JsonElement>> call, Throwable t) {
                        Log.w("CommonBaseViewModel", "report: " + t);
                    }
                });
    }

    /** Counts a finished share toward the user's share task. */
    public void countShareScore(String articleId, String type, String platform) {
        BaseApi.initRetrofit().create(Api.class)
                .shareScore(ApiConstance.API_CORE + "v1/app/task/share", articleId, type, platform)
                .enqueue(new Callback<ApiResponse<JsonElement>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                        // The outcome is only logged; no live data reports whether the share was
                        // counted.
                        Log.i("CommonBaseViewModel", "share score: " + (response.body() == null ? response.code() : response.body().getMsg()));
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<JsonElement>> call, Throwable t) {
                        Log.w("CommonBaseViewModel", "share score: " + t);
                    }
                });
    }
}
