/*
 * Singleton wrapper for the four endpoints of the question screens. Each package-private method
 * builds a call and passes it, with the caller's callback, to the inherited requestData. api()
 * asks BaseApi.initRetrofit for a fresh service proxy on every request, so each call uses whatever
 * Retrofit instance BaseApi returns at that moment. requestNets takes its filter as a JSON string
 * and wraps it into a request body itself.
 */
package com.belbevik.component_politics.askPolitics.net;

import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsDepartBean;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.BaseCallBack;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Network calls of the government-question screens.
 */
public class PoliticsRepository extends BaseRepository {

    interface NetServerPolitics {
        /** Questions filtered by the JSON body (mold, reply, keyword or departmentid). */
        @POST("v1/osps/app/govask/list")
        Call<ApiResponse<JsonObject>> requestNets(@Query("page") int page, @Body RequestBody params);

        @GET("v2/app/widget/entry/index")
        Call<ApiResponse<JsonObject>> requestCits(@Query("cateid") String cateid, @Query("page") String page, @Query("type") String type);

        @GET("v1/osps/app/govask/review")
        Call<ApiResponse<JsonObject>> requestReviews(@Query("page") int page);

        @GET("v1/osps/app/govask/department")
        Call<ApiResponse<List<PoliticsDepartBean>>> requestDeparts(@Query("mold") String mold);
    }

    private static final PoliticsRepository INSTANCE = new PoliticsRepository();

    /**
     * Package-private, so only code in this package, such as the view models here, can reach the
     * instance.
     */
    static PoliticsRepository instance() {
        return INSTANCE;
    }

    private static NetServerPolitics api() {
        // Not cached: create runs on every request.
        return BaseApi.initRetrofit().create(NetServerPolitics.class);
    }

    void requestNets(int page, String jsonParams, BaseCallBack<ApiResponse<JsonObject>> callBack) {
        // The string is sent as is with an application/json media type. Nothing checks that it is
        // valid JSON.
        requestData(api().requestNets(page, RequestBody.create(jsonParams, MediaType.parse("application/json"))), callBack);
    }

    void requestCits(String cateid, String page, String type, BaseCallBack<ApiResponse<JsonObject>> callBack) {
        requestData(api().requestCits(cateid, page, type), callBack);
    }

    void requestReviews(int page, BaseCallBack<ApiResponse<JsonObject>> callBack) {
        requestData(api().requestReviews(page), callBack);
    }

    void requestDeparts(String mold, BaseCallBack<ApiResponse<List<PoliticsDepartBean>>> callBack) {
        requestData(api().requestDeparts(mold), callBack);
    }
}
