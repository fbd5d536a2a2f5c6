/*
 * Application class that registers global SmartRefreshLayout header and footer creators in a
 * static block, which runs when the class loads. In onCreate it then forces day mode and starts
 * JPush in debug mode.
 */
package com.belbevik.sd;

import androidx.appcompat.app.AppCompatDelegate;

import cn.jpush.android.api.JPushInterface;

import com.belbevik.core.base.BaseApp;
import com.belbevik.core.view.CustomRefreshFooter;
import com.belbevik.core.view.CustomRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class App extends BaseApp {

    static {
        //设置默认的全局 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Makes list content move down together with the pull-to-refresh header.
            layout.setEnableHeaderTranslationContent(true);
            return new CustomRefreshHeader(context);
        });

        //设置默认的全局 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new CustomRefreshFooter(context);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Pins the app to the non-night theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        JPushInterface.setDebugMode(true);
        // 初始化 JPush
        JPushInterface.init(this);
    }

}
