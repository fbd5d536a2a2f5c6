/*
 * Every Retrofit built here shares one OkHttp client, so all modules share its cookie jar and its
 * timeouts. Only the base URL differs between them, and it is read from the static BASE_URL at the
 * moment the Retrofit is built.
 */
package com.belbevik.core.net;

import com.belbevik.core.net.cookie.CookieJarImpl;
import com.belbevik.core.net.cookie.CookieStore;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit factory shared by the modules; subclasses set BASE_URL before initRetrofit().
 */
public class BaseApi {
    /**
     * Static and shared: whatever value a subclass last wrote here is used by any later
     * initRetrofit call, including calls made directly on BaseApi.
     */
    protected static String BASE_URL = ApiConstance.API_CORE;
    public static final CookieJar COOKIE_JAR = new CookieJarImpl(new CookieStore());
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .cookieJar(COOKIE_JAR)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    /**
     * Builds a new Retrofit on each call, and the Gson converter parses bodies such as
     * ApiResponse.
     */
    public static Retrofit initRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
