// Stand-in for EasyFloat (not served): floating windows kept by tag in the WindowManager.
package com.lzf.easyfloat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.permission.PermissionUtils;

import java.util.HashMap;
import java.util.Map;

public class EasyFloat {
    private static final Map<String, View> floats = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean isShow(String tag) {
        View v = floats.get(tag);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    public static void dismiss(String tag) {
        View v = floats.remove(tag);
        if (v != null) ((WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(v);
    }

    public static class Builder {
        private final Context context;
        private String tag = "default";
        private int layoutId;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** Shows the window once per tag, only while the overlay permission is held. */
        public void show() {
            if (floats.containsKey(tag) || !PermissionUtils.checkPermission(context)) return;
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-2, -2,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, lp);
            floats.put(tag, view);
        }
    }
}
