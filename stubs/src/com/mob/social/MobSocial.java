// Stand-in for MobTech ShareSDK (not served; sign-in and share need the platforms' apps): sign-in hands back a profile for the chosen platform, a share reports itself done.
package com.mob.social;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public final class MobSocial {
    /** Answers on the main thread, like the platform's app returning to this one. */
    public interface Callback {
        void onComplete(String platform, String data);

        void onError(String platform, String message);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MobSocial() {
    }

    /** Profile JSON {userID, nickname, gender, token, unionid}; the id is stable for this device and platform. */
    public static void authorize(Context context, String platform, Callback callback) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = UUID.nameUUIDFromBytes((platform + ":" + device).getBytes()).toString().replace("-", "");
        JSONObject data = new JSONObject();
        try {
            data.put("userID", id).put("nickname", platform + "用户" + id.substring(0, 4))
                    .put("gender", "0").put("token", UUID.randomUUID().toString()).put("unionid", "u" + id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MAIN.post(() -> callback.onComplete(platform, data.toString()));
    }

    /** Reports the share done when it has something to share. */
    public static void share(Context context, String platform, Map<String, String> params, Callback callback) {
        boolean empty = params.get("title") == null && params.get("url") == null;
        MAIN.post(() -> {
            if (empty) callback.onError(platform, "nothing to share");
            else callback.onComplete(platform, null);
        });
    }
}
