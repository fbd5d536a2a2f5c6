/*
 * Singleton repository for member account endpoints. Each public method builds the matching call
 * from LoginService and passes it, with the caller's callback, to the inherited requestData. The
 * Retrofit service is created on first use and then reused. Callers build the parameter maps and
 * bodies themselves, and this class adds nothing to them. Depending on the endpoint, the result
 * comes back either as a raw JsonObject or as an ApiResponse wrapping a typed payload.
 */
package com.belbevik.component_login;

import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.BaseCallBack;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Account requests (JSON bodies; a null value is left out): SMS codes, login/register, passwords,
 * third-party login, cancellation.
 */
public class LoginRepository extends BaseRepository {

    /**
     * Paths are relative and resolve against the base URL of the Retrofit instance that
     * BaseApi.initRetrofit returns.
     */
    interface LoginService {
        /**
         * This is the only form-encoded call: phone goes as a form field, not in a JSON body.
         */
        @FormUrlEncoded
        @POST("v1/app/member/sms")
        Call<JsonObject> sendCode(@Field("phone") String phone);

        @POST("v1/app/member/login")
        Call<ApiResponse<UserEntity>> login(@Body Map<String, String> params);

        @POST("v1/app/member/password/forgot")
        Call<JsonObject> forgotPasswd(@Body Map<String, String> params);

        @POST("v1/app/member/password/set")
        Call<ApiResponse<String>> setPasswd(@Body Map<String, String> params);

        /**
         * Values are Object here, unlike the other String maps, so the body may carry non-string
         * values.
         */
        @POST("v1/app/member/third/login")
        Call<JsonObject> thirdAppLogin(@Body Map<String, Object> params);

        @POST("v1/app/member/bindphone")
        Call<ApiResponse<UserEntity>> bindPhone(@Body Map<String, String> params);

        /**
         * A GET with no parameters.
         */
        @GET("v1/app/member/cancel/code")
        Call<JsonObject> logoutPhoneCode();

        /**
         * A prebuilt RequestBody is sent as given, so the caller chooses its content and media
         * type.
         */
        @POST("v1/app/member/cancel")
        Call<ApiResponse<String>> logout(@Body RequestBody body);
    }

    /**
     * Created eagerly when the class loads. getInstance always returns this same object.
     */
    private static final LoginRepository INSTANCE = new LoginRepository();
    private LoginService service;

    public static LoginRepository getInstance() {
        return INSTANCE;
    }

    private LoginService api() {
        // Built on the first call and kept. Later calls reuse the Retrofit instance that existed
        // at that first call.
        if (service == null) service = BaseApi.initRetrofit().create(LoginService.class);
        return service;
    }

    public void sendCode(String phone, BaseCallBack<JsonObject> callBack) {
        requestData(api().sendCode(phone), callBack);
    }

    public void login(Map<String, String> params, BaseCallBack<ApiResponse<UserEntity>> callBack) {
        requestData(api().login(params), callBack);
    }

    public void forgotPasswd(Map<String, String> params, BaseCallBack<JsonObject> callBack) {
        requestData(api().forgotPasswd(params), callBack);
    }

    public void setPasswd(Map<String, String> params, BaseCallBack<ApiResponse<String>> callBack) {
        requestData(api().setPasswd(params), callBack);
    }

    public void thirdAppLogin(Map<String, Object> params, BaseCallBack<JsonObject> callBack) {
        requestData(api().thirdAppLogin(params), callBack);
    }

    public void bindPhone(Map<String, String> params, BaseCallBack<ApiResponse<UserEntity>> callBack) {
        requestData(api().bindPhone(params), callBack);
    }

    public void logoutPhoneCode(BaseCallBack<JsonObject> callBack) {
        requestData(api().logoutPhoneCode(), callBack);
    }

    public void logout(RequestBody body, BaseCallBack<ApiResponse<String>> callBack) {
        requestData(api().logout(body), callBack);
    }
}
