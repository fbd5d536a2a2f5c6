/*
 * Fetches an article's detail by id with a Retrofit GET and posts it to mutableLiveData only when
 * the body carries status 1. The url is built on each call, so the interface has no fixed path.
 */
package com.belbevik.news.compent.newsdetails;

import androidx.lifecycle.MutableLiveData;

import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** Loads an article's detail by id; a failed or refused request delivers nothing. */
public class NewsDetailsModel extends BaseViewModel {
    public final MutableLiveData<NewsDetail> mutableLiveData = new MutableLiveData<>();

    interface Api {
        @GET
        Call<ApiResponse<NewsDetail>> detail(@Url String url, @Query("id") String id);
    }

    /**
     * Each call enqueues a new asynchronous request, so two quick calls may post their results in
     * either order.
     */
    public void request(String id) {
        BaseApi.initRetrofit().create(Api.class)
                .detail(ApiConstance.API_CORE + "v1/app/article/detail", id)
                .enqueue(new Callback<ApiResponse<NewsDetail>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<NewsDetail>> call, Response<ApiResponse<NewsDetail>> response) {
                        ApiResponse<NewsDetail> body = response.body();
                        // A null body or any status other than 1 posts nothing, so observers keep
                        // whatever value they already had.
                        if (body != null && body.getStatus() == 1) mutableLiveData.postValue(body.getData());
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<NewsDetail>> call, Throwable t) {
                    }
                });
    }
}
