package com.belbevik.core.net;

import com.google.gson.JsonObject;
import com.belbevik.core.bean.FloatBean;
import com.belbevik.core.entity.MainNavigationEntity;

import java.util.List;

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

    /** The services of the county service tab, each opened by its opentype. */
    @GET("v1/app/county/service")
    Call<ApiResponse<List<MainNavigationEntity>>> requestCountyServices();
}
