/*
 * Opens an external link or a WeChat mini program from a Context that is held only weakly. call()
 * reads an MMKV flag. While the flag is true it shows a confirm dialog whose OK button runs jump()
 * and, if the checkbox is ticked, clears the flag; otherwise call() jumps straight away. jump()
 * sends a WeChat launch request when an openId is given. Without one, it resolves the link as an
 * intent URI and starts a matching app, or offers a browser chooser for an https form of the link.
 * openThirdDialog tracks the latest dialog so that dismissDialog can release it.
 */
package com.belbevik.core.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.belbevik.core.R;
import com.belbevik.core.base.BaseApp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;

public class AppCallUtil {

    public final static String TYPE_WX_APP = "wx_app";

    /**
     * A weak reference does not keep the Context alive. Every method reads it again and does
     * nothing once it has been cleared.
     */
    private WeakReference<Context> contextWeakReference;

    /**
     * The app id handed to WXAPIFactory. It is set only when BaseApp.isSd is true and is an empty
     * string otherwise.
     */
    private final static String WX_APP_ID = BaseApp.isSd?"YOUR_WX_APP_ID":"";

    private AppCallUtil(Context context) {
        contextWeakReference = new WeakReference<>(context);
    }

    /**
     * The constructor is private, so every instance comes from this factory and wraps the given
     * Context.
     */
    public static AppCallUtil newInstance(Context context) {
        return new AppCallUtil(context);
    }


    /**
     * Same as call(null, link): the dialog, if shown, leads to the link path, not to a mini
     * program.
     */
    public void call(String link) {
        call(null, link);
    }

    private Dialog openThirdDialog;
    /**
     * MMKV key for the prompt. It reads as true until a user confirms with the checkbox ticked.
     */
    private final static String LIVE_SHOP_JUMP_NOTICE = "live_shop_jump_notice";

    public void call(final String openId, final String link) {
        // Only null is rejected here. An empty link still shows the dialog, and jump() then
        // returns without doing anything.
        if (link == null) {
            return;
        }
        final Context context = contextWeakReference.get();
        if (context != null) {
            boolean isNeedNotice = MMKV.defaultMMKV().getBoolean(LIVE_SHOP_JUMP_NOTICE, true);  //是否提示
            if (isNeedNotice) {
                openThirdDialog = new Dialog(context);
                // The listeners capture this final local, so each dialog's buttons act on their
                // own dialog even after a later call has replaced openThirdDialog.
                final Dialog dialog = openThirdDialog;
                View rootView = View.inflate(context, R.layout.dialog_open_third_party, null);
                openThirdDialog.setContentView(rootView);
                Window window = openThirdDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                TextView disButton = rootView.findViewById(R.id.dialog_dis);
                TextView okButton = rootView.findViewById(R.id.dialog_ok);
                CheckBox checkBox = rootView.findViewById(R.id.dialog_cb);
                okButton.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The checkbox counts only on OK. Cancel leaves the flag true, so the next
                        // call prompts again.
                        if (checkBox.isChecked()) {
                            Log.e("applog", "选中了");
                            MMKV.defaultMMKV().putBoolean(LIVE_SHOP_JUMP_NOTICE, false);
                        } else {
                            Log.e("applog", "未选中");
                        }
                        // The jump starts before the dialog is dismissed.
                        jump(openId, link);
                        if (dialog.isShowing()) {
                            dismissDialog(dialog);
                        }
                    }
                });
                disButton.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (dialog.isShowing()) {
                            dismissDialog(dialog);
                        }
                    }
                });
                openThirdDialog.show();
            } else {
                jump(openId, link);
            }

        }
    }

    /**
     * Each dialog's buttons dismiss that dialog. Clearing the field, when it still holds it, lets
     * the dialog and its context be released.
     */
    private void dismissDialog(Dialog dialog) {
        dialog.dismiss();
        if (openThirdDialog == dialog) {
            openThirdDialog = null;
        }
    }

    /**
     * openId 为空时按链接跳转，否则打开对应小程序
     */
    public void jump(String openId, String link) {
        // If the Context has been collected, neither a link nor a mini program is opened.
        Context context = contextWeakReference.get();
        if (context != null) {
            if (TextUtils.isEmpty(openId)) {
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                ResolveInfo info = lookupResolveInfo(link);
                if (info == null) {
                    // 1.没有可处理该链接的应用，改用浏览器打开
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    if (!link.contains("://")) {
                        link = "https://" + link;
                    }
                    // The scheme is the text before the first "://". It is empty only when the
                    // link starts with "://", and in that case nothing is opened.
                    String sheme = link.substring(0, link.indexOf("://"));
                    if (!TextUtils.isEmpty(sheme)) {
                        intent.setData(Uri.parse("https" + link.substring(sheme.length())));
                        // The chooser opens only if some activity can view the URI; otherwise the
                        // call ends without feedback.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        }
                    }
                } else {
                    // 2.有可处理该链接的应用，直接跳转
                    ActivityInfo activityInfo = info.activityInfo;
                    // lookup() resolves the link again and starts it. Its boolean result is not
                    // used here.
                    if (activityInfo != null && !TextUtils.isEmpty(activityInfo.packageName)) {
                        lookup(link);
                    }
                }
            } else {

                // 直接跳转到对应小程序
                IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
                // The openId goes into userName and the link is the page path inside the mini
                // program. Unlike JumpToWX, no install check is made first.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = openId;
                req.path = link;
                //跳转正式版
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            }
        }
    }

    /**
     * Static variant that needs no instance. It checks that WeChat is installed and shows a toast
     * instead of sending the request when it is not.
     */
    public static void JumpToWX(Context context, String openId, String link) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        boolean isInstall = api.isWXAppInstalled();
        if (isInstall) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = openId;
            req.path = link;
            //跳转正式版
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } else {
            ToastUtils.showShort(R.string.wechat_client_unavailable);
        }

    }


    /**
     * Returns null when the Context is gone, the link cannot be parsed as an intent URI, or no
     * default activity matches.
     */
    private ResolveInfo lookupResolveInfo(String link) {
        Context context = contextWeakReference.get();
        if (context != null) {
            try {
                Intent intent = parseLinkIntent(link);
                PackageManager packageManager = context.getPackageManager();
                return packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            } catch (Throwable throwable) {
                return null;
            }
        }
        return null;
    }

    /**
     * Starts the link only if an activity resolves for it. Any Throwable while resolving or
     * starting is swallowed and gives false.
     */
    private boolean lookup(String link) {
        Context context = contextWeakReference.get();
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = parseLinkIntent(link);
                if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent);
                    return true;
                }
            } catch (Throwable throwable) {
            }
        }
        return false;
    }

    private static Intent parseLinkIntent(String link) throws URISyntaxException {
        // Accepts both "intent:" URIs and plain ones. The resulting intent is then limited:
        // BROWSABLE is required, and component and selector are cleared so that only action, data
        // and categories pick the handler.
        Intent intent = Intent.parseUri(link, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        // All URI-permission grant flags that the parsed link may carry are stripped, and other
        // flags are kept.
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return intent;
    }


}
