/*
 * requestWebJs turns a RouteBean.Data from the page into an OkHttp request, built on the call
 * factory of the app's Retrofit instance, and sends it asynchronously. A 2xx answer is wrapped in
 * a Retrofit Response and posted to webJSData from the network thread; any other outcome is only
 * logged.
 */
package com.belbevik.core.js;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.BaseApi;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * c2s_fetch: makes the page's request through the app's HTTP client (its cookies, no CORS) and posts
 * a successful answer; a relative url is resolved against the API server.
 */
public class WebViewModel extends BaseViewModel {
    public final MutableLiveData<Response<String>> webJSData = new MutableLiveData<>();

    public void requestWebJs(RouteBean.Data data) {
        // resolve keeps an absolute url as it is and joins a relative one to API_CORE. For
        // example, a relative path user/info is appended to the directory that API_CORE ends in.
        HttpUrl url = HttpUrl.get(ApiConstance.API_CORE).resolve(data.getUrl());
        // Defaults to GET when the page gives no method. Upper-casing means post and POST are
        // treated alike.
        String method = data.getMethod() == null ? "GET" : data.getMethod().toUpperCase();
        Request.Builder builder = new Request.Builder().url(url);
        String type = "application/json";
        if (data.getHeaders() != null) {
            for (Map.Entry<String, String> h : data.getHeaders().entrySet()) {
                builder.header(h.getKey(), h.getValue());
                // The match is case-insensitive and the last Content-Type header wins. It sets
                // only the body's media type, which defaults to application/json.
                if ("content-type".equalsIgnoreCase(h.getKey())) type = h.getValue();
            }
        }
        RequestBody body = null;
        if (data.getBody() != null && !data.getBody().isJsonNull()) {
            // A JSON string primitive is sent unquoted, so "a=1" goes out as a=1, while objects
            // and arrays go out as JSON text.
            String text = data.getBody().isJsonPrimitive() ? data.getBody().getAsString() : data.getBody().toString();
            body = RequestBody.create(text, MediaType.parse(type));
        } else if (!"GET".equals(method) && !"HEAD".equals(method)) {
            body = RequestBody.create("", MediaType.parse(type));
        }
        BaseApi.initRetrofit().callFactory().newCall(builder.method(method, body).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, okhttp3.Response raw) throws IOException {
                String text = raw.body().string();
                // postValue is used because OkHttp calls back on its own thread. If several
                // answers arrive quickly, observers may see only the latest.
                if (raw.isSuccessful()) webJSData.postValue(Response.success(text, raw));
                else Log.w("WebViewModel", "c2s_fetch " + url + ": HTTP " + raw.code());
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("WebViewModel", "c2s_fetch " + url + ": " + e);
            }
        });
    }
}
