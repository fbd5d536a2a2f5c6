/*
 * Wraps Retrofit's asynchronous enqueue. onPreLoad runs on the calling thread before the request
 * is sent. The response is examined on Retrofit's callback thread, and then exactly one of onError
 * or onSdSuccess is posted to the main looper. Besides ApiResponse and JsonObject bodies, no other
 * body type is ever treated as rejected.
 */
package com.belbevik.core.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a Retrofit call and reports to a BaseCallBack on the main thread: a network or HTTP failure
 * as onError("error"), a reply with status (or code) 0 as onError(server message), anything
 * else as onSdSuccess.
 */
public class BaseRepository {
    /**
     * One handler shared by all repositories, bound to the main looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected <T> void requestData(Call<T> call, BaseCallBack<T> callBack) {
        callBack.onPreLoad();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                T body = response.body();
                // The check runs before posting, so the main thread only chooses between the three
                // outcomes.
                String rejected = body == null ? null : rejection(body);
                MAIN.post(() -> {
                    // Checked first, so an HTTP error or empty body reports "error" even if it
                    // would also count as rejected.
                    if (!response.isSuccessful() || body == null) {
                        callBack.onError("error");
                    } else if (rejected != null) {
                        callBack.onError(rejected);
                    } else {
                        callBack.onSdSuccess(body);
                    }
                });
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                MAIN.post(() -> callBack.onError("error"));
            }
        });
    }

    private static String rejection(Object body) {
        if (body instanceof ApiResponse) {
            ApiResponse<?> r = (ApiResponse<?>) body;
            // Example: status 0 with msg "expired" gives onError("expired"); status 0 with a null
            // msg gives onError(""); status 1 gives null, which means success.
            return r.getStatus() == 0 ? (r.getMsg() == null ? "" : r.getMsg()) : null;
        }
        if (body instanceof JsonObject) {
            JsonObject o = (JsonObject) body;
            // status wins whenever it is present, so {"status":1,"code":0} is accepted; code is
            // consulted only when status is absent.
            JsonElement s = o.has("status") ? o.get("status") : o.get("code");
            // Only a numeric zero rejects; the string "0" fails isNumber, so the reply goes to
            // onSdSuccess.
            if (s != null && s.isJsonPrimitive() && s.getAsJsonPrimitive().isNumber() && s.getAsInt() == 0) {
                JsonElement m = o.get("msg");
                // A msg that is an object, an array or JSON null is not a primitive, so the error
                // text becomes "".
                return m != null && m.isJsonPrimitive() ? m.getAsString() : "";
            }
        }
        return null;
    }
}
