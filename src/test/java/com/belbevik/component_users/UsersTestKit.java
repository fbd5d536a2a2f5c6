package com.belbevik.component_users;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belbevik.TestApi;
import com.belbevik.component_login.LoginRepository;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.NoDoubleClickUtils;
import com.belbevik.server.ApiServer;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Test helpers of the user centre: SMS login against the API stand-in, taps past the double-tap filter. */
public final class UsersTestKit {
    private UsersTestKit() {
    }

    /** Logs phone in through the login requests, as LoginAty does, and keeps the user as the app does. */
    public static UserEntity login(String phone) throws Exception {
        ApiServer api = TestApi.start();
        JsonObject[] sent = new JsonObject[1];
        LoginRepository.getInstance().sendCode(phone, new BaseCallBack<JsonObject>() {
            @Override
            public void onSdSuccess(JsonObject data) {
                sent[0] = data;
            }
        });
        TestApi.idle();
        String key = sent[0].get("data").getAsString();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("key", key);
        params.put("code", api.store.object("sms").getAsJsonObject(key).get("code").getAsString());
        UserEntity[] user = new UserEntity[1];
        LoginRepository.getInstance().login(params, new BaseCallBack<ApiResponse<UserEntity>>() {
            @Override
            public void onSdSuccess(ApiResponse<UserEntity> data) {
                user[0] = data.getData();
            }
        });
        TestApi.idle();
        BaseApp.getInstance().setUserEntity(user[0]);
        return user[0];
    }

    /** A tap a second after the last one, so NoDoubleClickUtils lets it through. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text of the latest toast (ToastUtils puts it in its own view). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Forgets the last tap (the filter's clock is static and outlives a test's fake clock). */
    public static void resetTaps() throws Exception {
        java.lang.reflect.Field last = NoDoubleClickUtils.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, -10_000);
    }
}
