/*
 * ARouter interceptor that gates a fixed set of member routes on login. For those paths, a
 * signed-out user is sent to the login screen and the navigation is interrupted. Signed-in users,
 * and all other paths, continue unchanged.
 */
package com.belbevik.sd.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.belbevik.core.util.AppUtils;
import com.belbevik.core.util.AtyIntent;

@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {

    private static final String TAG = "LoginInterceptor";


	@Override
	public void process(Postcard postcard, InterceptorCallback callback) {

        String path = postcard.getPath();
        Log.i(TAG, "path: " + path);


        // The path must not be null, since a switch on a null String throws NullPointerException.
        switch (path){
            case "/my/collect":
            case "/my/comment":
            case "/my/message":
            case "/my/redpacket":
            case "/askpoliticsreply/PoliticsReplyAty":
            case "/my/order":
            case "/my/score":
            case "/my/writeorder":
            case "/my/commonAty":
            case "/my/subscribe":
            case "/my/card":
            case "/my/live":
            case "/my/askgov":
            case "/my/friend":

                if (AppUtils.isNotLogin()){
                    // The login screen opens before onInterrupt cancels the requested route, so
                    // the user lands on login instead.
                    AtyIntent.to("login");
                    callback.onInterrupt(new Throwable("未登录"));
                }else {
                    callback.onContinue(postcard);
                }
                break;
            // Every unlisted path passes through without a login check.
            default:
                callback.onContinue(postcard);
                break;
        }
	}

	@Override
	public void init(Context context) {

        Log.i(TAG, "init: " + "--------------------");

    }
}
