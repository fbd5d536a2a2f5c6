package com.belbevik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.util.NoDoubleClickUtils;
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
     * tap through: the click filters keep static state that outlives the test that tapped last.
     */
    public static synchronized ApiServer start() throws Exception {
        resetTaps();
        Object running = System.getProperties().get(KEY);
        if (running instanceof ApiServer) {
            return (ApiServer) running;
        }
        stop();
        ApiServer server = ApiServer.start(URI.create(ApiConstance.API_HOST).getPort());
        System.getProperties().put(KEY, server);
        return server;
    }

    /** Opens both click filters again: their static state outlives a test's fake clock. */
    public static void resetTaps() throws Exception {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        Field lastTap = NoDoubleClickUtils.class.getDeclaredField("lastClick");
        lastTap.setAccessible(true);
        lastTap.setLong(null, -10_000);
    }

    /** Stops the server, as if it could not be reached; the next start() brings a fresh one. */
    public static synchronized void stop() throws Exception {
        Object running = System.getProperties().remove(KEY);
        if (running != null) {
            running.getClass().getMethod("stop").invoke(running);
        }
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
