/*
 * Extends LoadingX5WebView with a two-way bridge. The page calls the ReactNativeWebView JavaScript
 * object, and its JSON messages are parsed into RouteBean and posted to routeBeanChangeData.
 * JsSendNotification sends an app notification back through toReply.
 */
package com.belbevik.core.js;

import android.content.Context;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoadingX5WebView for a plain web tab: the page's c2s_* messages come out as routeBeanChangeData,
 * app notifications go in as s2c_onReceiveNotification.
 */
public class MyWebView extends LoadingX5WebView {
    public final UnPeekLiveData<RouteBean> routeBeanChangeData = new UnPeekLiveData<>();

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        JsToAppInterface bridge = new JsToAppInterface();
        bridge.setOnPostMessageListener(o -> routeBeanChangeData.setValue(new Gson().fromJson(o, RouteBean.class)));
        getWebView().addJavascriptInterface(bridge, "ReactNativeWebView");
    }

    public void JsSendNotification(String name, JSONObject params) {
        try {
            // The reply has the form {api, data:{name, params}}. A JSONException is only printed,
            // so that notification is dropped.
            JSONObject data = new JSONObject().put("name", name).put("params", params);
            toReply(new JSONObject().put("api", JsToAndroidRoute.ON_RECEIVE_NOTIFICATION_JS).put("data", data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
