// Stand-in for LoadSir (not served): a FrameLayout put in the target's place that shows the target or one status page.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {
    private final LoadSir loadSir;
    private final FrameLayout loadLayout;
    private final View content;
    private final Callback.OnReloadListener listener;
    private final Map<Class<? extends Callback>, Callback> shown = new HashMap<>();
    private Class<? extends Callback> current;

    LoadService(LoadSir loadSir, View content, Callback.OnReloadListener listener) {
        this.loadSir = loadSir;
        this.content = content;
        this.listener = listener;
        loadLayout = new FrameLayout(content.getContext());
        ViewGroup parent = (ViewGroup) content.getParent();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            parent.removeView(content);
            parent.addView(loadLayout, index, lp);
        } else if (lp != null) {
            loadLayout.setLayoutParams(lp);
        }
        loadLayout.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (loadSir.defaultCallback != null) showCallback(loadSir.defaultCallback);
    }

    /**
     * Runs on whatever thread calls it and changes the views at once, while LoadSir itself posts
     * the switch to the main thread when called from another thread.
     */
    public void showCallback(Class<? extends Callback> callback) {
        if (!loadSir.callbacks.contains(callback) && callback != loadSir.defaultCallback)
            throw new IllegalArgumentException("The Callback (" + callback.getName() + ") is nonexistent.");
        hideCallback();
        Callback cb = shown.get(callback);
        try {
            if (cb == null) shown.put(callback, cb = callback.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        View view = cb.getRootView(loadLayout.getContext(), listener);
        content.setVisibility(View.INVISIBLE);
        loadLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        current = callback;
    }

    public void showSuccess() {
        hideCallback();
        content.setVisibility(View.VISIBLE);
    }

    private void hideCallback() {
        if (current != null) loadLayout.removeView(shown.get(current).getRootView(loadLayout.getContext(), listener));
        current = null;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }
}
