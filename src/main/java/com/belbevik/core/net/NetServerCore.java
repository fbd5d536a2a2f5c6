package com.belbevik.core.net;

import com.google.gson.JsonObject;
import com.belbevik.core.bean.FloatBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NetServerCore {

    @GET
    Call<ApiResponse<JsonObject>> requestTopNavs(@Url String url);

    /** Floating promo of a page type ("home", "govask", "deplist"). */
    @GET("v1/app/float")
    Call<ApiResponse<FloatBean>> requestFloats(@Query("type") String type);
}
