/*
 * Shows a web page in a full-screen "old user" mode and keeps the MMKV flag "old_user_mode" true
 * while this screen is open. The flag is set in onCreate after the page starts loading. Either
 * close button clears it, and so does a confirmed back press; all three then finish the activity.
 * Back needs two presses within 2 seconds: the first only shows a toast and arms isExit, and the
 * delayed Runnable disarms it.
 */
package com.belbevik.news.compent.newsdetails.olduse;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.belbevik.core.base.BaseLoadingWebAty;
import com.belbevik.core.js.LoadingX5WebView;
import com.belbevik.core.util.NoDoubleClickListener;
import com.belbevik.news.R;
import com.tencent.mmkv.MMKV;

@Route(path = "/news/old/OldUseAty")
public class OldUseAty extends BaseLoadingWebAty {
    /**
     * Static, so one Handler serves every instance; its only job is the delayed reset of isExit.
     */
    private static final Handler handler = new Handler();
    /**
     * True only during the 2-second window after a first back press.
     */
    private boolean isExit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_olduse);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        findViewById(R.id.old_user_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Same exit path as a confirmed back press: clear the mode flag, then close.
                MMKV.defaultMMKV().putBoolean("old_user_mode", false);
                finish();
            }
        });
        findViewById(R.id.old_user_exit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MMKV.defaultMMKV().putBoolean("old_user_mode", false);
                finish();
            }
        });

        LoadingX5WebView webView = findViewById(R.id.web_view);
        setWebView(webView);
        webView.loadWithUrl("https://hotline.example/gov/app/service/city/city-mul-page/oldHome.html?__SHARE_DISABLE__=1");
        MMKV.defaultMMKV().putBoolean("old_user_mode", true);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; exitApp decides whether this press counts as confirmation.
        exitApp();
    }

    /**
     * Trace: first press at t=0 shows the toast and sets isExit; a second press before t=2000 ms
     * clears the flag and finishes; otherwise the posted Runnable resets isExit, and the next
     * press starts over.
     */
    private void exitApp() {
        if (isExit) {
            MMKV.defaultMMKV().putBoolean("old_user_mode", false);
            finish();
        } else {
            ToastUtils.showShort("再按一次退出适老版");
            isExit = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        }
    }
}
