/*
 * Declares the Retrofit GET endpoints the app calls, each returning a Call that the caller runs,
 * with paths relative to the base URL set in ApiApp. Responses come either wrapped in ApiResponse,
 * typed or raw, or as a bare JsonObject for the caller to read.
 */
package com.belbevik.sd.net;

import com.google.gson.JsonObject;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.entity.MainNavigationEntity;
import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsSettingBean;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.sd.component.city.ProvinceBean;
import com.belbevik.sd.component.start.LauncherBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NetServerApp {

    @GET("app/config/launchconfig")
    Call<ApiResponse<LauncherBean>> requestLaunchconfig();


    /**
     * The ApiResponse is untyped, so the caller interprets the page payload; action goes out as
     * the type parameter and id as cateid.
     */
    @GET("v2/app/widget/entry/index")
    Call<ApiResponse> requestNews(@Query("page") int page, @Query("type") String action, @Query("cateid") String id);


    @GET("v1/app/config/baseconfig")
    Call<JsonObject> requestBaseconfig();


    /**
     * platform=1 is fixed in the path and Retrofit appends city, giving for example
     * v2/app/topnav?platform=1&city=X.
     */
    @GET("v2/app/topnav?platform=1")
    Call<ApiResponse> requestChannelList(@Query("city")  String city);

    @GET("v2/app/topnav/city")
    Call<ApiResponse<List<ProvinceBean>>> requestCityList();

    @GET("v1/app/article/cate")
    Call<ApiResponse<List<ChannelData>>> requestColumnList(@Query("type")  String classify);

    @GET("v1/app/article")
    Call<ApiResponse<JsonObject>> getArticleNoWidgetList(@Query("id") String id, @Query("page") int curPage);

    @GET()
    Call<ApiResponse> requestRecommendNews(@Url String url, @Query("start") int page,
                                @Query("imei") String imei,
                                @Query("cnt")  int cnt,
                                @Query("userid") int userId);
    //政务服务配置信息
    @GET("v1/osps/app/govask/config")
    Call<ApiResponse<PoliticsSettingBean>> requestPoliticsSetting();

    @GET("v1/app/config/nav")
    Call<ApiResponse<List<MainNavigationEntity>>> requestMainNavs();

    /** The signed-in member of the session cookie; the raw body, parsed by the caller. */
    @GET("v1/app/member/info")
    Call<JsonObject> requestMemberInfo();

    @GET("v1/app/config/mediakey")
    Call<JsonObject> requestMediaKey();
}
