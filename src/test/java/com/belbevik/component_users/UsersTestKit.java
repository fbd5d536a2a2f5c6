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
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** User-centre test helpers: SMS login on the API stand-in, taps past the double-tap filter, toasts. */
public final class UsersTestKit {
    private UsersTestKit() {
    }

    /** Logs phone in through the login requests (code read from the server's "SMS") and keeps the user. */
    public static UserEntity login(String phone) throws Exception {
        Map<String, String> params = new HashMap<>();
        Object[] got = new Object[1];
        LoginRepository.getInstance().sendCode(phone, new BaseCallBack<JsonObject>() {
            @Override
            public void onSdSuccess(JsonObject data) {
                got[0] = data.get("data").getAsString();
            }
        });
        TestApi.idle();
        params.put("phone", phone);
        params.put("key", (String) got[0]);
        params.put("code", TestApi.start().store.object("sms").getAsJsonObject((String) got[0]).get("code").getAsString());
        LoginRepository.getInstance().login(params, new BaseCallBack<ApiResponse<UserEntity>>() {
            @Override
            public void onSdSuccess(ApiResponse<UserEntity> data) {
                got[0] = data.getData();
            }
        });
        TestApi.idle();
        BaseApp.getInstance().setUserEntity((UserEntity) got[0]);
        return (UserEntity) got[0];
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
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
