/*
 * ARouter provider that saves the application context in init and uses it to stop, resume or query
 * JPush. Call init before any other method, because each one needs that context.
 */
package com.belbevik.component_users;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

import cn.jpush.android.api.JPushInterface;

/**
 * The push switch of the settings, on JPush.
 */
@Route(path = "/main/jpush")
public class JPushProvider implements IProvider {
    private Context context;

    @Override
    public void init(Context context) {
        // The application context is kept, so this long-lived provider holds no reference to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public boolean isPushStopped() {
        return JPushInterface.isPushStopped(context);
    }

    public void restartJPush() {
        JPushInterface.resumePush(context);
    }

    public void stopJPush() {
        JPushInterface.stopPush(context);
    }
}
