package com.belbevik.core.net;

/**
 * Retrofit service of the core module, on API_CORE.
 */
public class ApiCore extends BaseApi {
    public static NetServerCore init() {
        BASE_URL = ApiConstance.API_CORE;
        return initRetrofit().create(NetServerCore.class);
    }
}
