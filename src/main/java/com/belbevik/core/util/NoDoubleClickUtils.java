package com.belbevik.core.util;

import android.os.SystemClock;

/**
 * Drops a tap that follows the previous one within MIN_DELAY ms.
 */
public class NoDoubleClickUtils {
    static final long MIN_DELAY = 500;
    private static long lastClick = -MIN_DELAY;

    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_DELAY) return true;
        lastClick = now;
        return false;
    }
}
