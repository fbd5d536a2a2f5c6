/*
 * Sets the shared BASE_URL to the core API address, then builds a Retrofit implementation of
 * NetServerApp from it and caches it.
 */
package com.belbevik.sd.net;

import android.util.Log;

import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.BaseApi;

public class ApiApp extends BaseApi {

    private static NetServerApp api;

    public static NetServerApp init(){
        BASE_URL = ApiConstance.API_CORE;

        Log.i("BASE_URL", "init: " + BASE_URL);

        api = initRetrofit().create(NetServerApp.class);
        return api;
    }
}
