// Stand-in for EasyFloat (not served): floating windows kept by tag; the app only asks and closes them.
package com.lzf.easyfloat;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class EasyFloat {
    private static final Map<String, View> floats = new HashMap<>();

    public static boolean isShow(String tag) {
        View v = floats.get(tag);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    public static void dismiss(String tag) {
        View v = floats.remove(tag);
        if (v != null) ((WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(v);
    }
}
