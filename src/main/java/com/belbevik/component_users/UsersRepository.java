/*
 * Singleton gateway to the user-centre HTTP endpoints. UsersService declares each endpoint for
 * Retrofit. The public methods get the service through api(), build the Call, and hand it with the
 * caller's BaseCallBack to requestData from BaseRepository, which runs the request and reports
 * back. The service is built from BaseApi.initRetrofit() on first use and reused after that; it is
 * the only state kept. Every endpoint answers with an ApiResponse envelope except ticketQrcode,
 * whose raw body is passed through.
 */
package com.belbevik.component_users;

import com.belbevik.component_users.entity.CardTicketEntity;
import com.belbevik.component_users.entity.CommentEntity;
import com.belbevik.component_users.entity.CommentTitleEntity;
import com.belbevik.component_users.entity.LiveInfoEntity;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.common.adapter.widgets.nav.WidgetFunctionsList;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.BaseCallBack;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Requests of the user centre.
 */
public class UsersRepository extends BaseRepository {

    /**
     * Paths are relative to the base URL of the Retrofit instance BaseApi builds, and each
     * method's return type tells Retrofit how to parse the response body.
     */
    interface UsersService {
        /**
         * The caller's prepared RequestBody is sent unchanged as the request body.
         */
        @POST("v1/app/member/pushkey")
        Call<ApiResponse<JsonObject>> setPushKey(@Body RequestBody body);

        @GET("v1/app/member/message/unread")
        Call<ApiResponse<Integer>> unreadMessage();

        @POST("v1/app/member/invite")
        Call<ApiResponse<String>> inviteUser(@Body RequestBody body);

        @GET("v1/app/member/functions")
        Call<ApiResponse<WidgetFunctionsList>> functionList();

        /**
         * The map becomes the request body through whatever converter the Retrofit instance was
         * built with.
         */
        @POST("v1/app/member/feedback")
        Call<ApiResponse<String>> feedback(@Body Map<String, Object> params);

        /**
         * The Java parameter pageSize is sent under the query name pagesize.
         */
        @GET("v1/app/member/comment")
        Call<ApiResponse<ArrayList<CommentEntity>>> myComment(@Query("page") int page, @Query("pagesize") int pageSize);

        /**
         * Form-encoded, so the JSON array string travels as a single form field named data rather
         * than as a JSON body.
         */
        @FormUrlEncoded
        @POST("v1/app/comment/titles")
        Call<ApiResponse<ArrayList<CommentTitleEntity>>> commentTitle(@Field("data") String jsonArray);

        @GET("v1/app/member/logout")
        Call<ApiResponse<String>> logout();

        /**
         * {list} is replaced by the list argument, so this one method can reach any
         * v1/app/member/<list> path; Retrofit URL-encodes the value by default.
         */
        @GET("v1/app/member/{list}")
        Call<ApiResponse<ArrayList<JsonObject>>> fans(@Path("list") String list);

        @GET("v1/app/member/message")
        Call<ApiResponse<ArrayList<JsonObject>>> message(@Query("type") int type);

        @GET("v1/app/member/subscribe")
        Call<ApiResponse<ArrayList<JsonObject>>> subscribe(@Query("type") int type);

        @GET("v1/app/member/coupon")
        Call<ApiResponse<ArrayList<CardTicketEntity>>> tickets(@Query("state") int state);

        /**
         * Returns the raw body rather than an envelope; UsersViewModel writes these bytes to a PNG
         * file in the cache directory.
         */
        @GET("v1/app/member/coupon/qrcode")
        Call<ResponseBody> ticketQrcode(@Query("id") String id, @Query("cateid") String cateid);

        @FormUrlEncoded
        @POST("v1/app/member/coupon/verify")
        Call<ApiResponse<String>> verifyTicket(@Field("code") String code);

        @GET("v1/app/member/live")
        Call<ApiResponse<ArrayList<LiveInfoEntity>>> lives(@Query("type") int type);

        /**
         * id, title and poster all go as form fields of one request.
         */
        @FormUrlEncoded
        @POST("v1/app/member/live/edit")
        Call<ApiResponse<String>> editLive(@Field("id") String id, @Field("title") String title, @Field("poster") String poster);
    }

    /**
     * Created eagerly when the class loads; getInstance hands out this same object every time.
     */
    private static final UsersRepository INSTANCE = new UsersRepository();
    private UsersService service;

    public static UsersRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the Retrofit proxy on the first call and reuses it for later calls.
     */
    private UsersService api() {
        if (service == null) service = BaseApi.initRetrofit().create(UsersService.class);
        return service;
    }

    /**
     * Each wrapper below only builds the Call from the service; requestData decides how the call
     * runs and when callBack hears about it.
     */
    public void setPushKey(RequestBody body, BaseCallBack<ApiResponse<JsonObject>> callBack) {
        requestData(api().setPushKey(body), callBack);
    }

    public void unreadMessage(BaseCallBack<ApiResponse<Integer>> callBack) {
        requestData(api().unreadMessage(), callBack);
    }

    public void inviteUser(RequestBody body, BaseCallBack<ApiResponse<String>> callBack) {
        requestData(api().inviteUser(body), callBack);
    }

    public void functionList(BaseCallBack<ApiResponse<WidgetFunctionsList>> callBack) {
        requestData(api().functionList(), callBack);
    }

    public void feedback(Map<String, Object> params, BaseCallBack<ApiResponse<String>> callBack) {
        requestData(api().feedback(params), callBack);
    }

    public void myComment(int page, int pageSize, BaseCallBack<ApiResponse<ArrayList<CommentEntity>>> callBack) {
        requestData(api().myComment(page, pageSize), callBack);
    }

    public void commentTitle(String jsonArray, BaseCallBack<ApiResponse<ArrayList<CommentTitleEntity>>> callBack) {
        requestData(api().commentTitle(jsonArray), callBack);
    }

    public void logout(BaseCallBack<ApiResponse<String>> callBack) {
        requestData(api().logout(), callBack);
    }

    /**
     * list picks the path segment: list "x" requests v1/app/member/x.
     */
    public void fans(String list, BaseCallBack<ApiResponse<ArrayList<JsonObject>>> callBack) {
        requestData(api().fans(list), callBack);
    }

    public void message(int type, BaseCallBack<ApiResponse<ArrayList<JsonObject>>> callBack) {
        requestData(api().message(type), callBack);
    }

    public void subscribe(int type, BaseCallBack<ApiResponse<ArrayList<JsonObject>>> callBack) {
        requestData(api().subscribe(type), callBack);
    }

    public void tickets(int state, BaseCallBack<ApiResponse<ArrayList<CardTicketEntity>>> callBack) {
        requestData(api().tickets(state), callBack);
    }

    /**
     * callBack receives the raw ResponseBody, not an ApiResponse, so it has no envelope to check.
     */
    public void ticketQrcode(String id, String cateid, BaseCallBack<ResponseBody> callBack) {
        requestData(api().ticketQrcode(id, cateid), callBack);
    }

    public void verifyTicket(String code, BaseCallBack<ApiResponse<String>> callBack) {
        requestData(api().verifyTicket(code), callBack);
    }

    public void lives(int type, BaseCallBack<ApiResponse<ArrayList<LiveInfoEntity>>> callBack) {
        requestData(api().lives(type), callBack);
    }

    public void editLive(String id, String title, String poster, BaseCallBack<ApiResponse<String>> callBack) {
        requestData(api().editLive(id, title, poster), callBack);
    }
}
