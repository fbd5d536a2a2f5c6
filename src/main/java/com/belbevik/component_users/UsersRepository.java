package com.belbevik.component_users;

import com.belbevik.component_users.entity.CommentEntity;
import com.belbevik.component_users.entity.CommentTitleEntity;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.common.adapter.widgets.nav.WidgetFunctionsList;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.BaseCallBack;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Requests of the user centre.
 */
public class UsersRepository extends BaseRepository {

    interface UsersService {
        @POST("v1/app/member/pushkey")
        Call<ApiResponse<JsonObject>> setPushKey(@Body RequestBody body);

        @GET("v1/app/member/message/unread")
        Call<ApiResponse<Integer>> unreadMessage();

        @POST("v1/app/member/invite")
        Call<ApiResponse<String>> inviteUser(@Body RequestBody body);

        @GET("v1/app/member/functions")
        Call<ApiResponse<WidgetFunctionsList>> functionList();

        @POST("v1/app/member/feedback")
        Call<ApiResponse<String>> feedback(@Body Map<String, Object> params);

        @GET("v1/app/member/comment")
        Call<ApiResponse<ArrayList<CommentEntity>>> myComment(@Query("page") int page, @Query("pagesize") int pageSize);

        @FormUrlEncoded
        @POST("v1/app/comment/titles")
        Call<ApiResponse<ArrayList<CommentTitleEntity>>> commentTitle(@Field("data") String jsonArray);

        @GET("v1/app/member/logout")
        Call<ApiResponse<String>> logout();

        @GET("v1/app/member/fans")
        Call<ApiResponse<ArrayList<JsonObject>>> fans();
    }

    private static final UsersRepository INSTANCE = new UsersRepository();
    private UsersService service;

    public static UsersRepository getInstance() {
        return INSTANCE;
    }

    private UsersService api() {
        if (service == null) service = BaseApi.initRetrofit().create(UsersService.class);
        return service;
    }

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

    public void fans(BaseCallBack<ApiResponse<ArrayList<JsonObject>>> callBack) {
        requestData(api().fans(), callBack);
    }
}
