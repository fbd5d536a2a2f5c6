/*
 * Sends a journalist's reply to a question as a Retrofit form POST and reports the outcome as a
 * single value in mCommentData. Each path posts exactly one value: the success text, the server's
 * message, a reply-failed text or a network-error text, so an observer can show it directly.
 */
package com.belbevik.core.vm;

import androidx.lifecycle.MutableLiveData;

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

/** A journalist's reply to a question; mCommentData gets the text to show. */
public class JourReplyViewModel extends BaseViewModel {
    public final MutableLiveData<String> mCommentData = new MutableLiveData<>();

    /**
     * The Retrofit interface takes the full url on each call, so the endpoint path is written only
     * in releaseJournaReply.
     */
    interface Api {
        @FormUrlEncoded
        @POST
        Call<ApiResponse<JsonElement>> reply(@Url String url, @Field("id") String questionId, @Field("content") String content);
    }

    public void releaseJournaReply(String questionId, String content) {
        BaseApi.initRetrofit().create(Api.class)
                .reply(ApiConstance.API_CORE + "v1/osps/app/govask/journalist/reply", questionId, content)
                .enqueue(new Callback<ApiResponse<JsonElement>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                        ApiResponse<JsonElement> body = response.body();
                        // A null body, as for a non-2xx response, gives the reply-failed text.
                        // Status 1 gives the success text, and any other status passes the
                        // server's msg through.
                        mCommentData.postValue(body == null ? "回复失败" : body.getStatus() == 1 ? "回复成功" : body.getMsg());
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<JsonElement>> call, Throwable t) {
                        // Transport failures such as no connection post the network-error text;
                        // postValue is used because it may be called from any thread.
                        mCommentData.postValue("网络错误");
                    }
                });
    }
}
