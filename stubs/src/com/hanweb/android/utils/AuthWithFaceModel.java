// Stand-in for the face-check SDK com.hanweb.android.utils (sign-in type service, not served): accepts the check.
package com.hanweb.android.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthWithFaceModel {
    private final Activity activity;

    public AuthWithFaceModel(Activity activity) {
        this.activity = activity;
    }

    /** Accepts the person named by flag/data and reports success with what was checked; an empty request fails. */
    public void authWithFace(String flag, String data, SuccessListener success, FailListener fail) {
        if (activity.isFinishing() || flag == null || flag.isEmpty() || data == null || data.isEmpty()) {
            fail.onFail(-1, "参数错误");
            return;
        }
        Map<String, String> result = new HashMap<>();
        result.put("flag", flag);
        result.put("data", data);
        success.onSuccess(result);
    }

    public interface SuccessListener {
        void onSuccess(Map<String, String> result);
    }

    public interface FailListener {
        void onFail(int code, String errorMsg);
    }
}
