/*
 * Wraps MobSocial sign-in and share calls, turning each callback into a LiveData event.
 * getThirdUserInfo maps a short platform key to an SDK name and posts the signed-in ThirdUser on
 * mobLiveData. share maps a 1-based number to an SDK name, sends the ShareParam fields as a map,
 * and posts the platform name on shareLiveData. Errors in either path only show a toast and post
 * nothing.
 */
package com.belbevik.core.vm;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.belbevik.core.share.ShareParam;
import com.blankj.utilcode.util.ToastUtils;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.mob.social.MobSocial;

import java.util.HashMap;
import java.util.Map;

/** Third-party sign-in and share through the MobTech SDK. */
public class MobViewModel extends ViewModel {

    /** A signed-in platform: its SDK name and the profile JSON. */
    public static class ThirdUser {
        private final String name;
        private final String data;

        /**
         * Package-private, so only this view model creates ThirdUser values; both fields are
         * final, so each value is fixed once created.
         */
        ThirdUser(String name, String data) {
            this.name = name;
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public String getData() {
            return data;
        }
    }

    public final UnPeekLiveData<ThirdUser> mobLiveData = new UnPeekLiveData<>();

    /** SDK name of the platform a share went to. */
    public final UnPeekLiveData<String> shareLiveData = new UnPeekLiveData<>();

    /**
     * Indexed by the share number minus one: 1 maps to index 0, Wechat, and 5 maps to index 4,
     * Douyin.
     */
    private static final String[] SHARE_PLATFORMS = {"Wechat", "WechatMoments", "QQ", "SinaWeibo", "Douyin"};

    /** platform: "wechat", "qq", "weibo" or "douyin". */
    public void getThirdUserInfo(Activity activity, String platform) {
        MobSocial.authorize(activity, sdkName(platform), new MobSocial.Callback() {
            @Override
            public void onComplete(String name, String data) {
                mobLiveData.postValue(new ThirdUser(name, data));
            }

            @Override
            public void onError(String name, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /** platform: 1 WeChat, 2 WeChat moments, 3 QQ, 4 Weibo, 5 Douyin. */
    public void share(Activity activity, int platform, ShareParam param) {
        // HashMap takes null values, so a ShareParam field that is null goes into the map as null.
        Map<String, String> params = new HashMap<>();
        params.put("title", param.getTitle());
        params.put("text", param.getContent());
        params.put("imageUrl", param.getImage());
        params.put("url", param.getUrl());
        params.put("titleUrl", param.getTitleUrl());
        // platform must be 1 to 5; 0 or 6 gives index -1 or 5 and throws
        // ArrayIndexOutOfBoundsException. For example, 3 gives index 2, QQ.
        MobSocial.share(activity, SHARE_PLATFORMS[platform - 1], params, new MobSocial.Callback() {
            @Override
            public void onComplete(String name, String data) {
                shareLiveData.postValue(name);
            }

            @Override
            public void onError(String name, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    private static String sdkName(String platform) {
        // Any key other than wechat, qq and weibo, whether douyin or a typo, falls through to
        // Douyin. A null key throws NullPointerException from the string switch.
        switch (platform) {
            case "wechat":
                return "Wechat";
            case "qq":
                return "QQ";
            case "weibo":
                return "SinaWeibo";
            default:
                return "Douyin";
        }
    }
}
