package com.belbevik.core.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a second tap on the same view within NoDoubleClickUtils.MIN_DELAY.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private long lastClick = -NoDoubleClickUtils.MIN_DELAY;

    protected abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < NoDoubleClickUtils.MIN_DELAY) return;
        lastClick = now;
        onNoDoubleClick(v);
    }
}
