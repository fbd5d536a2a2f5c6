package com.belbevik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.BaseApi;
import com.belbevik.server.ApiServer;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;

/** Starts the API stand-in server in-process and waits for the app's HTTP answers. */
public final class TestApi {
    private static final String KEY = "belbevik.test.server";

    private TestApi() {
    }

    /**
     * A fresh server for each test sandbox, on the port of the app's API setting. Also lets the next
     * ButterKnife click through: a test that ended right after a click leaves its debounce closed.
     */
    public static synchronized ApiServer start() throws Exception {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        Object running = System.getProperties().get(KEY);
        if (running instanceof ApiServer) {
            return (ApiServer) running;
        }
        if (running != null) {
            running.getClass().getMethod("stop").invoke(running);
        }
        ApiServer server = ApiServer.start(URI.create(ApiConstance.API_HOST).getPort());
        System.getProperties().put(KEY, server);
        return server;
    }

    /** Idles the main looper until no HTTP call of the app is pending. */
    public static void idle() {
        waitFor(() -> pendingCalls() == 0);
    }

    /** Idles the main looper until the condition holds (at most 10 seconds). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() && pendingCalls() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting for the app");
    }

    private static int pendingCalls() {
        try {
            Field f = BaseApi.class.getDeclaredField("CLIENT");
            f.setAccessible(true);
            OkHttpClient client = (OkHttpClient) f.get(null);
            return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
