/*
 * Places back and full-screen buttons over SuperPlayerView. It records which player is in full
 * screen in one static weak reference, so at most one player app-wide counts as full screen. Full
 * screen here only switches the activity's orientation and the button labels. Lifecycle events map
 * onto onPause, onResume and resetPlayer.
 */
package com.belbevik.core.player.ui.sdplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.belbevik.core.player.IPlayerObserver;
import com.belbevik.core.player.SuperPlayerView;

import java.lang.ref.WeakReference;

/**
 * The app's player: SuperPlayerView with a full-screen switch (landscape) and a back button,
 * following its screen's lifecycle.
 */
public class SDBasePlayer extends SuperPlayerView implements IPlayerObserver {
    /**
     * Weak so that the static field does not keep a player or its activity alive.
     */
    private static WeakReference<SDBasePlayer> fullScreen = new WeakReference<>(null);
    private final TextView backBt;
    private final TextView fullBt;
    private boolean windowBackVisible;
    private View.OnClickListener windowBackListener;

    public SDBasePlayer(Context context) {
        this(context, null);
    }

    public SDBasePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        backBt = button("返回", Gravity.START | Gravity.TOP);
        backBt.setVisibility(GONE);
        backBt.setOnClickListener(v -> {
            // In full screen, back first leaves full screen; only in window mode does the tap
            // reach the caller's listener.
            if (!backFromFullToNormal() && windowBackListener != null) windowBackListener.onClick(v);
        });
        fullBt = button("全屏", Gravity.END | Gravity.BOTTOM);
        fullBt.setOnClickListener(v -> {
            // The same button toggles: it leaves full screen when this player holds it, and enters
            // full screen otherwise.
            if (!backFromFullToNormal()) setFullScreen(true);
        });
    }

    private TextView button(String text, int gravity) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextColor(Color.WHITE);
        t.setPadding(24, 16, 24, 16);
        addView(t, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return t;
    }

    /** Whether a player of this activity is in full screen. */
    public static boolean isFullScreen(Activity activity) {
        SDBasePlayer p = fullScreen.get();
        // Compares the player's context itself, so this is true only when the player was created
        // with that activity as its context rather than a wrapper.
        return p != null && p.getContext() == activity;
    }

    /** The back button in window (not full-screen) mode. */
    public void setWindowBackBTVisible(boolean visible, View.OnClickListener listener) {
        windowBackVisible = visible;
        windowBackListener = listener;
        backBt.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Leaves full screen; false when the player was not in full screen. */
    public boolean backFromFullToNormal() {
        // Compares by identity, so a call on one player never ends another player's full screen.
        if (fullScreen.get() != this) return false;
        setFullScreen(false);
        return true;
    }

    private void setFullScreen(boolean full) {
        fullScreen = new WeakReference<>(full ? this : null);
        // After leaving full screen, the back button stays visible only if window mode asked for
        // it.
        backBt.setVisibility(full || windowBackVisible ? VISIBLE : GONE);
        fullBt.setText(full ? "退出全屏" : "全屏");
        // Leaving full screen always requests portrait, not the orientation the activity had
        // before.
        if (getContext() instanceof Activity) ((Activity) getContext()).setRequestedOrientation(full
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Clears the static slot so that isFullScreen stops reporting a destroyed player.
        if (fullScreen.get() == this) fullScreen = new WeakReference<>(null);
        resetPlayer();
    }
}
