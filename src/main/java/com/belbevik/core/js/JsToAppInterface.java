/*
 * Parses JSON strings posted by the page as a JSON array and hands the first element to the
 * registered listener on the main thread, skipping the ready handshake.
 */
package com.belbevik.core.js;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class JsToAppInterface {
    private static final String TAG = "JsToApp";
    private OnPostMessageListener listener;

    @JavascriptInterface
    public void postMessage(String message) {
        Log.e("JsToApp","postMessage=="+message);
        try {
            // Input that isn't a JSON array throws and is caught below, and only element 0 is
            // forwarded, so further messages batched into one array are not delivered.
            final JsonArray action = GsonUtils.fromJson(message, JsonArray.class);
            if (action.size() == 0) return;
            JsonObject object = action.get(0).getAsJsonObject();
            if (object.has("api") && object.get("api").isJsonPrimitive()){
                if ("c2s_ready".equals(object.get("api").getAsString())) return;
                // Bridge calls arrive off the main thread, and the listener must already be set
                // because this runnable runs outside the try.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.postMessage(object);
                    }
                });

            }else{
                Log.e(TAG, "postMessage: api null");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    public void setOnPostMessageListener(OnPostMessageListener listener){
        this.listener = listener;
    }

    interface OnPostMessageListener{
        void postMessage(JsonObject object);
    }


}
