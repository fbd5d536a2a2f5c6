/*
 * Hosts a web view with a loading overlay and runs a JSON message bridge between its page and the
 * app. The page calls postMessage on the object registered as ReactNativeWebView, and the first
 * element's api field picks a handler on the UI thread. Most replies go back through toReply as
 * objects that carry the request's index and api, so the page can match each answer to its call.
 * Requests that have to wait for a login, a network fetch or a share result are parked in fields,
 * and LiveData observers registered in initWebView answer them later. setWebView must be called
 * before any bridge traffic, because it installs the bridge and those observers.
 */
package com.belbevik.core.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hanweb.android.utils.AuthWithFaceModel;
import com.belbevik.core.bean.GalleryImage;
import com.belbevik.core.common.CommonBaseViewModel;
import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsDepartBean;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.js.Images;
import com.belbevik.core.js.LoadingX5WebView;
import com.belbevik.core.js.RouteBean;
import com.belbevik.core.js.WebViewModel;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.share.ShareParam;
import com.belbevik.core.util.AppUtils;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.DeviceUtil;
import com.belbevik.core.util.JSONUtils;
import com.belbevik.core.util.SensorManagerHelper;
import com.belbevik.core.view.CommentDialog;
import com.belbevik.core.vm.AppUserViewModel;
import com.belbevik.core.vm.AtyIntentViewModel;
import com.belbevik.core.vm.FontSizeViewModel;
import com.belbevik.core.vm.JourReplyViewModel;
import com.belbevik.core.vm.MobViewModel;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class BaseLoadingWebAty extends BaseAty {

    /**
     * Set by setWebView and set to null in onDestroy, which is why most reply helpers check it
     * before calling toReply.
     */
    private LoadingX5WebView webView;
    /**
     * Pending file-chooser callbacks. onActivityResult answers each one once and then clears it,
     * so a later chooser result cannot reach an old callback.
     */
    private ValueCallback<Uri> uploadFile;//5.0以下
    private ValueCallback<Uri[]> uploadFiles;//5.0及以上
    /**
     * Request code shared by both chooser intents and matched in onActivityResult, even though the
     * chooser accepts any openable type.
     */
    private static final int CHOOSE_IMAGE = 100;
    /**
     * Message id that hides the loading overlay. initWebView posts it with a 3000 ms delay,
     * removeMsg can cancel it, and onDestroy removes it.
     */
    private static final int DIALOG_DISSMISS = 1;
    /**
     * Parameters of the most recent share request. The share-result observer reads the article id
     * and type from it to credit the share.
     */
    private ShareParam par;
    CommentDialog dialog;
    FontSizeViewModel fontSizeViewModel;
    MobViewModel mobViewModel;
    public UserEntity userEntity;
    private AtyIntentViewModel atyIntentViewModel;
    private JourReplyViewModel replyViewModel;
    /**
     * Authorize request parked while the user logs in. The user observer answers it once a user
     * arrives, and handleJsMsg drops it when the next bridge message comes in.
     */
    RouteBean routeBeanData;
    /**
     * Last c2s_fetch request. Each response from webJSData is answered with this bean's index and
     * api, so every response is paired with whichever fetch was stored last.
     */
    RouteBean fetchBeanData;

    WebViewModel webViewModel;

    /**
     * Created with the looper of the thread that builds the activity, so handleMessage runs on the
     * UI thread and may touch the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DIALOG_DISSMISS) {
                webView.dissmissLoading();
            }
        }
    };

    /**
     * Becomes true once the page sends c2s_defineReady, which signals that it is ready to receive
     * messages from the app.
     */
    public boolean ready = false;


    /**
     * Must be called once with the activity's web view. Calling it again would register a second
     * bridge object and a second set of observers.
     */
    public void setWebView(final LoadingX5WebView webView) {
        this.webView = webView;
        initWebView();
    }

    /**
     * Messages the app starts itself use index, which begins at -1 and counts down. After the
     * handshake, the keyword goes out with -1 and index becomes -2, and refreshJSComment then uses
     * -3.
     */
    public String keyword;
    public int index = -1;


    private void initWebView() {

        // Hides the overlay after three seconds even if the page never sends c2s_hideLoading.
        handler.sendEmptyMessageDelayed(DIALOG_DISSMISS, 3000);
        JavascriptJsInterface javascriptInterface = new JavascriptJsInterface();
        // Pages reach this object as window.ReactNativeWebView. Only methods marked
        // @JavascriptInterface are callable from the page.
        webView.getWebView().addJavascriptInterface(javascriptInterface,
                "ReactNativeWebView");
        // Both callbacks store the web view's callback first and then open a system chooser for
        // any openable file. The result comes back in onActivityResult under CHOOSE_IMAGE.
        this.webView.setOnFileChooseListener(new LoadingX5WebView.OnFileChooseListener() {
            @Override
            public void onChooseFile(ValueCallback<Uri> uploadFile) {
                BaseLoadingWebAty.this.uploadFile = uploadFile;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                Intent intentChooser = new Intent(Intent.ACTION_CHOOSER);
                intentChooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                intentChooser.putExtra(Intent.EXTRA_INTENT, intent);
                startActivityForResult(intentChooser, CHOOSE_IMAGE);
            }

            @Override
            public void onChooseFiles(ValueCallback<Uri[]> uploadFiles) {
                BaseLoadingWebAty.this.uploadFiles = uploadFiles;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                Intent intentChooser = new Intent(Intent.ACTION_CHOOSER);
                intentChooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                intentChooser.putExtra(Intent.EXTRA_INTENT, intent);
                startActivityForResult(intentChooser, CHOOSE_IMAGE);
            }
        });

        // App-scoped view model. jumpMain uses it to tell the main screen to switch to its home
        // tab.
        atyIntentViewModel = BaseVMProvider.getAppVM(AtyIntentViewModel.class);
        fontSizeViewModel = BaseVMProvider.getAppVM(FontSizeViewModel.class);
        fontSizeViewModel.sizeLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer size) {
                webView.setTextSize(size);
            }
        });

        webView.getWebView();
        // Remote debugging of page content is turned on only when the app is built as debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mobViewModel = getAtyScopeVM(MobViewModel.class);
        CommonBaseViewModel commonViewModel = getAtyScopeVM(CommonBaseViewModel.class);
        // Share results arrive as a platform name. A non-empty name is lowercased and, together
        // with the stored article id and type, sent to countShareScore. Nothing is counted if no
        // share request was ever made.
        mobViewModel.shareLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    if (par != null) {
                        commonViewModel.countShareScore(par.getArticleId(), par.getType(), s.toLowerCase());
                    }
                }
            }
        });

        AppUserViewModel userViewModel = getAppScopeVM(AppUserViewModel.class);
        // When the login flow publishes a user, a parked authorize request gets the user data and
        // is cleared. A null user sends a cancel reply but keeps the request, until the next
        // bridge message clears it.
        userViewModel.userLiveData.observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity userEntity) {
                if (routeBeanData != null) {
                    if (userEntity != null) {
                        BaseLoadingWebAty.this.JsSendUserMsg(routeBeanData, userEntity);
                        routeBeanData = null;
                    } else {
                        BaseLoadingWebAty.this.JsSendFailMsg(routeBeanData);
                    }
                }

            }
        });

        webViewModel = getAtyScopeVM(WebViewModel.class);
        // Each network response for c2s_fetch is sent back to the page under the stored fetch's
        // index and api.
        webViewModel.webJSData.observe(this, new Observer<Response>() {
            @Override
            public void onChanged(Response response) {
                BaseLoadingWebAty.this.JsSendResponse(fetchBeanData, response);
            }
        });

        replyViewModel = getAtyScopeVM(JourReplyViewModel.class);
        // The reply view model reports the outcome of posting a reply as text. It is toasted and
        // the reply dialog is closed.
        replyViewModel.mCommentData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtils.showShort(s);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On success, only the single URI from getData is passed back, wrapped in a one-element
        // array for the newer callback. A null intent gives an array holding one null. On cancel,
        // both pending callbacks receive null so the page's file input can be used again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_IMAGE:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (null != uploadFiles) {
                            Uri result = intent == null || resultCode != RESULT_OK ? null
                                    : intent.getData();
                            uploadFiles.onReceiveValue(new Uri[]{result});
                            uploadFiles = null;
                        }
                    } else {
                        if (null != uploadFile) {
                            Uri result = intent == null || resultCode != RESULT_OK ? null
                                    : intent.getData();
                            uploadFile.onReceiveValue(result);
                            uploadFile = null;
                        }
                    }

                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    /**
     * The constructor assigns the activity's gson, which handleJsMsg and routeJump also use. The
     * bridge object is therefore created before any message can be parsed.
     */
    private class JavascriptJsInterface {
        public JavascriptJsInterface() {
            gson = new Gson();
        }

        @JavascriptInterface
        public void postMessage(String pJsParam) {
            Log.e("qwh", "postMessage==" + pJsParam);
            //jq回调响应
            try {
                JSONArray jsonArray = new JSONArray(pJsParam);
                if (jsonArray.length() == 0) return;

                Object obJson = jsonArray.get(0);
                String api = JSONUtils.filterString(obJson.toString(), "api");
                runOnUiThread(() -> {
                    // c2s_ready gets no reply. Navigator and bottom-bar requests go to the
                    // handleJS hook, links go to openLink, and everything else is parsed into a
                    // RouteBean for handleJsMsg.
                    if ("c2s_ready".equals(api)) {
                        //do nothing
                    } else if ("c2s_navigatorConfig".equals(api) || "c2s_hideBottomBar".equals(api)) {
                        handleJS(GsonUtils.fromJson(obJson.toString(), JsonObject.class));
                    } else if ("c2s_openLink".equals(api)) {
                        openLink(GsonUtils.fromJson(obJson.toString(), JsonObject.class));
                    } else {
                        RouteBean jsbean = gson.fromJson((obJson.toString()), RouteBean.class);
                        handleJsMsg(jsbean);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("qwh", "JSONException==" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Id of the item being replied to. It is set by the reply route and read when the dialog emits
     * text.
     */
    private String JournaId = "";

    private void handleJsMsg(RouteBean pRouteBean) {
        // Any parked authorize request is dropped first, so a login only answers an authorize call
        // if no other message arrived in between.
        routeBeanData = null;
        Log.e("qwh", "RouteBean过来啦== " + gson.toJson(pRouteBean));
        if (pRouteBean != null && pRouteBean.getApi() != null) {
            switch (pRouteBean.getApi()) {
                // The handshake is acknowledged with result "1", then the current keyword is
                // pushed using the current negative index, and the index is decremented so the
                // next message from the app gets a new one.
                case "c2s_defineReady":
                    //信息传递正式开始
                    JsSendToReply(pRouteBean);
                    ready = true;
                    JsSendKeyWord(index, keyword);
                    index--;
                    break;
                case "c2s_share":
                    par = new ShareParam();
                    par.setArticleId(pRouteBean.getData().getId());
                    par.setType(pRouteBean.getData().getType());
                    par.setTitle(pRouteBean.getData().getShare().getTitle());
                    par.setImage(pRouteBean.getData().getShare().getImage());
                    par.setContent(pRouteBean.getData().getShare().getDesc());
                    par.setUrl(pRouteBean.getData().getShare().getUrl());
                    par.setTitleUrl(pRouteBean.getData().getShare().getUrl());
                    // Each platform string maps to a numeric channel from 1 to 5 for
                    // mobViewModel.share. An unmatched string shares nothing, but par is still
                    // replaced.
                    switch (pRouteBean.getData().getShare().getSharePlatform()) {
                        case "wechat":
                            mobViewModel.share(this, 1, par);
                            break;
                        case "wechattimeline":
                            mobViewModel.share(this, 2, par);
                            break;
                        case "qq":
                            mobViewModel.share(this, 3, par);
                            break;
                        case "weibo":
                            mobViewModel.share(this, 4, par);
                            break;
                        case "douyin":
                            mobViewModel.share(this, 5, par);
                            break;
                    }
                    break;
                case "c2s_getUserInfo":
                    // The user is read synchronously. A signed-out state is answered immediately
                    // with the cancel error instead of opening the login screen.
                    userEntity = BaseApp.getInstance().getUserEntity();
                    if (userEntity != null) {
                        JsSendUserMsg(pRouteBean, userEntity);
                    } else {
                        JsSendFailMsg(pRouteBean);
                    }
                    break;
                case "c2s_authorize":
                case "authorize":
                    userEntity = BaseApp.getInstance().getUserEntity();
                    // When signed out, the request is parked and the login screen opened. The user
                    // observer in initWebView sends the answer later.
                    if (userEntity == null) {
                        routeBeanData = pRouteBean;
                        AtyIntent.to("login");
                    } else {
                        JsSendUserMsg(pRouteBean, userEntity);
                    }
                    break;
                case "c2s_sysinfo":
                    JsSendSysinfo(pRouteBean);
                    break;
                case "c2s_goBack":
                    this.finish();
                    break;
                case "c2s_fetch":
                    //网络请求
                    Log.e("qwh", "进行网络请求");
                    // The request data goes to the view model, and the response comes back through
                    // the webJSData observer, which reads fetchBeanData for the reply index.
                    webViewModel.requestWebJs(pRouteBean.getData());
                    fetchBeanData = pRouteBean;
                    break;

                case "c2s_hideLoading":
                    //结束等待loading
                    if (webView != null) {
                        webView.dissmissLoading();
                    }
                    break;

                case "c2s_showToast":
                    ToastUtils.showShort(pRouteBean.getData().getTitle());
                    break;

                case "c2s_showImageViewer":
                    // The viewer opens only while this screen is resumed. Requests that arrive in
                    // the background are dropped with no reply.
                    if (!isFront) {
                        return;
                    }

                    ArrayList<GalleryImage> images = new ArrayList<>();
                    // Each image URL becomes a GalleryImage, and the viewer opens at the index the
                    // page supplied.
                    for (Images i : pRouteBean.getData().getImages()) {
                        images.add(new GalleryImage(i.getImage()));
                    }
                    AtyIntent.to(pRouteBean.getData().getIndex(), images);
                    break;

                case "c2s_router":
                    routeJump(pRouteBean);
                    break;
                case "c2s_task":
                    jumpMain(pRouteBean);
                    break;

                case "c2s_showFullVideoPlayer":
                case "c2s_getLoactionInfo":
                case "c2s_getCurrentPosition":
                case "c2s_checkPermission":
                case "c2s_onPlaying":
                    // These requests are not answered here. They are published on
                    // routeBeanChangeData so that a subclass or host that observes it can handle
                    // them.
                    routeBeanChangeData.postValue(pRouteBean);
                    break;

                case "c2s_faceAuth":
                    toFaceAuth(pRouteBean);
                    break;

                case "c2s_extandsShareData":
                    // Stored for subclasses; no reply is sent.
                    shareData = pRouteBean.getData();
                    break;

                case "c2s_accelerometer":
                    Log.e("qwh", "摇一摇");
                    // With start = 1, an existing helper is started again and the method returns,
                    // so end is not checked in that message. The first start creates the helper
                    // and registers a listener that reports with the index of that first request.
                    if (pRouteBean.getData().getStart() == 1) {
                        if (sensorHelper != null) {
                            sensorHelper.start();
                            return;
                        } else {
                            sensorHelper = new SensorManagerHelper(this);
                            sensorHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
                                public void onShake(float x, float y, float z) {
                                    BaseLoadingWebAty.this.JsSendShake(pRouteBean.getIndex(), x, y, z);
                                }
                            });
                        }
                    }
                    // end = 1 stops a helper if one exists. Without one, the request is silently
                    // ignored.
                    if (pRouteBean.getData().getEnd() == 1) {
                        if (sensorHelper != null) {
                            sensorHelper.stop();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 人脸识别认证
     */
    private void toFaceAuth(RouteBean bean) {
        // The payload is Base64 AES/CBC ciphertext under the daily key. Decryption failure gives
        // null and ends the call with no reply to the page.
        String data = bean.getData().getData();

        byte[] decode =
                EncryptUtils.decryptBase64AES(data.getBytes(), getSecretKey().getBytes(), "AES/CBC/PKCS7Padding", PRIVATE_IV.getBytes());
        if (decode != null) {
            String s = new String(decode);
            AuthWithFaceModel model = new AuthWithFaceModel(this);
            // The local index shadows the field. Plaintext without a comma, or one that starts
            // with a comma, is not processed.
            int index = s.indexOf(",");
            if (index > 0) {
                String flag = s.substring(0, index);
                String str = s.substring(index + 1);
                model.authWithFace(flag, str, map -> {
                    // The reply plaintext is flag, rest and the current Unix time in seconds
                    // joined by commas, for example flag A, rest B at 12345 ms gives "A,B,12". It
                    // is encrypted with the same key and IV and Base64-encoded with DEFAULT flags,
                    // which can insert line breaks.
                    String content = flag + "," + str + "," + System.currentTimeMillis() / 1000;
                    byte[] result =
                            EncryptUtils.encryptAES(content.getBytes(), getSecretKey().getBytes(), "AES/CBC/PKCS7Padding",
                                    PRIVATE_IV.getBytes());
                    String encoded = null;
                    if (result != null) {
                        encoded = Base64.encodeToString(result, Base64.DEFAULT);
                    }
                    jsSendFaceAuthResult(bean, true, encoded != null ? encoded : "");
                }, (code, errorMsg) -> {
                    // Any failure from the face check sends the fixed error text under the error
                    // key; the code and message are not forwarded.
                    jsSendFaceAuthResult(bean, false, "认证失败");
                });
            }
        }
    }

    /**
     * On success the payload goes under result.verify, and on failure under result.error. An empty
     * string is sent when encryption returned null.
     */
    private void jsSendFaceAuthResult(RouteBean bean, boolean isSuccess, String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("index", bean.getIndex());
            jsonObject.put("api", bean.getApi());

            JSONObject res = new JSONObject();
            if (isSuccess) {
                res.put("verify", result);
            } else {
                res.put("error", result);
            }
            jsonObject.put("result", res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (webView != null) {
            webView.toReply(jsonObject);
        }
    }

    /**
     * IV shared by the decryption and encryption in toFaceAuth, so both directions must keep it
     * identical.
     */
    private static final String PRIVATE_IV = "0000000000000000";

    /**
     * 秘钥，每天更换
     */
    private String getSecretKey() {
        // The date uses the device's default time zone, so the page side must derive the key for
        // the same calendar day.
        String date = TimeUtils.date2String(TimeUtils.getNowDate(), "yyyyMMdd");
        // A signed-out user counts as id 0.
        int id = BaseApp.getInstance().getUserEntity() != null ? BaseApp.getInstance().getUserEntity().getId() : 0;
        // The key is the MD5 hex string of "id,date", for example "42," followed by eight date
        // digits. Its 32 hex characters give 32 key bytes.
        return EncryptUtils.encryptMD5ToString(id + "," + date);
    }

    /**
     * Created by the first accelerometer start request and stopped in onDestroy.
     */
    SensorManagerHelper sensorHelper;

    /**
     * 摇动监听
     */
    public void JsSendShake(int index, float x, float y, float z) {
        // Sends the shake as s2c_onAccelerometerChange with the x, y and z readings under data,
        // using the index of the request that created the helper.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("index", index);
            jsonObject.put("api", "s2c_onAccelerometerChange");

            JSONObject receiver = new JSONObject();
            receiver.put("x", x);
            receiver.put("y", y);
            receiver.put("z", z);
            jsonObject.put("data", receiver);
            webView.toReply(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送js搜索关键字
     */
    public void JsSendKeyWord(int index, String keyword) {
        // With a null keyword, org.json's put leaves the key out, so data is sent as an empty
        // object.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("index", index);
            jsonObject.put("api", "s2c_search");

            JSONObject receiver = new JSONObject();
            receiver.put("keyword", keyword);
            jsonObject.put("data", receiver);
            webView.toReply(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新js评论
     */
    public void refreshJSComment() {
        try {
            // The index is decremented before sending, so this never reuses the index already
            // spent by the keyword handshake.
            index--;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("index", index);
            jsonObject.put("api", "s2c_onComment");

            webView.toReply(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void routeJump(RouteBean pRouteBean) {
        // An empty or missing route is rejected with a toast and no reply to the page.
        if (TextUtils.isEmpty(pRouteBean.getData().getRoute())) {
            ToastUtils.showShort("route为空");
            return;
        }
        Map<String, String> map;
        RouteBean.Params params;
        switch (pRouteBean.getData().getRoute()) {
            case "feedback":
                AtyIntent.toAty("/my/feedback");
                break;
            case "coupon_my":
                ARouter.getInstance().build("/my/card").navigation();
                break;
            case "my_scores":
                ARouter.getInstance().build("/my/score").navigation();
                break;
            case "invite":
                AtyIntent.toAty("/my/friend");
                break;
            case "setnickname":
            case "setavatar":
                AtyIntent.toAty("/my/info");
                break;
            case "reg":
                AtyIntent.toAty("/login/login");
                break;
            case "subscribe_gov":
                AtyIntent.toAty("/my/subscribe");
                break;
            case "checkin":
                ToastUtils.showShort("请点击立即签到");
                break;
            case "likegovask":
                // The same screen opens for both ask routes below, with param and TYPE extras
                // selecting what it shows.
                ARouter.getInstance().build("/main/special").withString("param", "osps").navigation();
                break;
            case "publishgovask":
                ARouter.getInstance()
                        .build("/askpoliticsdepart/PoliticsDepartmentAty")
                        .withString("param", "0")
                        .withString("TYPE", "govask_form")
                        .navigation();
                break;
            case "politics":
                //我来回答
                if (BaseApp.getInstance().getUserEntity() != null) {
                    params = pRouteBean.getData().getParams();
                    PoliticsDepartBean bean = new PoliticsDepartBean();
                    bean.setDepartment(params.getJourName());
                    bean.setId(params.getJourId());
                    bean.setAvatar(params.getAvatar());
                    ARouter.getInstance()
                            .build("/askpoliticsiwill/PoliticsIWillAty")
                            .withString("QUESTID", params.getId())
                            .withString("QUESTTITLE", params.getTitle())
                            .withString("TYPE", "jourAsk")
                            .withParcelable("BEAN", bean)
                            .navigation();
                } else {
                    AtyIntent.to("login");
                }
                break;
            case "tv_detail":
                AtyIntent.to("tv_detail", pRouteBean.getData().getParams().getParam());
                break;
            case "web":
            case "webapp":
                // The whole params object is serialized and passed on, so the web screen receives
                // every field the page sent.
                AtyIntent.to("web", gson.toJson(pRouteBean.getData().getParams()));
                break;

            case "publishsnapshot":
                AtyIntent.to("snapshot_submit");
                break;
            case "snapshot_detailv1":
                AtyIntent.to("snapshot_detail1", pRouteBean.getData().getParams().getParam());
                break;
            case "ospsdetail":
                AtyIntent.to("ospsdetail", pRouteBean.getData().getParams().getParam());
                break;
            case "reply":
                // Each reply route creates a new dialog and a new observer. The observer sends
                // non-empty text with the latest JournaId, and the replyViewModel observer closes
                // the dialog afterwards.
                JournaId = pRouteBean.getData().getParams().getId();
                dialog = new CommentDialog(this);
                dialog.setTitle("回复");
                dialog.show();
                dialog.mutableLiveData.observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            replyViewModel.releaseJournaReply(JournaId, s);
                        }
                    }
                });
                break;
            case "article":
                AtyIntent.to("article", pRouteBean.getData().getParams().getParam());
                break;
            case "live":
                AtyIntent.to("live", pRouteBean.getData().getParams().getParam());
                break;
            case "commentList":
                // Forwarded on routeBeanChangeData like the player and location requests.
                routeBeanChangeData.postValue(pRouteBean);
                break;
            default:
                // Unknown routes are passed on generically. With params, a map such as
                // {"opentype":"foo","param":"7","open_name":…} is serialized for AtyIntent.jumpTo;
                // without params, the route name is used directly with an empty parameter.
                params = pRouteBean.getData().getParams();
                if (params != null) {
                    map = new HashMap<>();
                    map.put("opentype", pRouteBean.getData().getRoute());//opentype字段
                    map.put("param", params.getParam());   //param字段
                    map.put("open_name", params.getOpen_name());   //name字段
                    AtyIntent.jumpTo(GsonUtils.toJson(map));
                } else {
                    AtyIntent.to(pRouteBean.getData().getRoute(), "");
                }
                break;
        }
    }

    private void jumpMain(RouteBean pRouteBean) {
        if (TextUtils.isEmpty(pRouteBean.getData().getRoute())) {
            ToastUtils.showShort("route为空");
            return;
        }
        // The four task types post "home" to the app-level view model and close this screen. Any
        // other route is handled like a normal router jump.
        switch (pRouteBean.getData().getRoute()) {
            case "read":
            case "comment":
            case "like":
            case "share":
                atyIntentViewModel.toTvLieData.postValue("home");
                finish();
                break;
            default:
                routeJump(pRouteBean);
                break;
        }

    }

    /**
     * The link is offered through a chooser. If no app can handle it, only a toast is shown.
     */
    public void openBrowser(Context pContext, String pUrl){
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(pUrl));
        if (intent.resolveActivity(pContext.getPackageManager()) != null) {
            intent.resolveActivity(pContext.getPackageManager());
            pContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtils.showShort("链接错误或无浏览器");
        }
    }

    private void JsSendSysinfo(RouteBean pRouteBean) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("index", pRouteBean.getIndex());
            jsonObject.put("api", pRouteBean.getApi());

            JSONObject receiver = new JSONObject();

            receiver.put("ApplicationName", DeviceUtil.getAppName());
            receiver.put("Brand", DeviceUtil.getDeviceManufacturer());
            receiver.put("BuildNumber", DeviceUtil.getVersionCode());
            receiver.put("BundleId", DeviceUtil.getAppPackageName());
            receiver.put("Carrier", DeviceUtil.getSimOperator());
            receiver.put("DeviceName", DeviceUtil.getDeviceDevice());
            receiver.put("ReadableVersion", DeviceUtil.getVerName() + "." + DeviceUtil.getVersionCode());
            // Insets are always sent as zero on every side.
            JSONObject safeInserts = new JSONObject("{\"right\":0,\"bottom\":0,\"left\":0,\"top\":0}");
            receiver.put("SafeInsets", safeInserts);
            receiver.put("SystemName", DeviceUtil.getSystemName());
            receiver.put("SystemVersion", DeviceUtil.getDeviceAndroidVersion());
            receiver.put("UserAgent", webView.getWebView().getSettings().getUserAgentString());
            receiver.put("Version", DeviceUtil.getVerName());
            receiver.put("imei", DeviceUtil.getDeviceId());
            // The config value is placed unquoted into JSON text, so it must itself be a valid
            // JSON value. Otherwise the JSONException drops the whole reply.
            JSONObject config = new JSONObject("{\"env\":" + AppUtils.getmConfig() + "}");
            receiver.put("Config", config);

            JSONObject netInfo = new JSONObject();
            netInfo.put("type", DeviceUtil.getAPNType());
            // Reachability and connection both come from the same availability check. Wi-Fi is
            // reported only when the network type string is exactly "wifi".
            netInfo.put("isInternetReachable", DeviceUtil.isNetworkAvailable());
            netInfo.put("isConnected", DeviceUtil.isNetworkAvailable());
            netInfo.put("isWifiEnabled", "wifi".equals(DeviceUtil.getAPNType()));
            receiver.put("NetInfo", netInfo);

            jsonObject.put("result", receiver);
            if (webView != null) {
                webView.toReply(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void JsSendToReply(RouteBean pRouteBean) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Acknowledges a request with the fixed result "1" under its own index and api.
            jsonObject.put("index", pRouteBean.getIndex());
            jsonObject.put("api", pRouteBean.getApi());

            jsonObject.put("result", "1");
            if (webView != null) {
                webView.toReply(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void JsSendResponse(RouteBean pRouteBean, Response<String> response) {
        JSONObject jsonObject = new JSONObject();
        JSONObject headers = new JSONObject();
        JSONObject result = new JSONObject();
        try {
            jsonObject.put("index", pRouteBean.getIndex());
            jsonObject.put("api", pRouteBean.getApi());
            // data carries the body's string form. Header pairs are copied one by one, so a header
            // name that appears more than once keeps only its last value.
            result.put("data", response.body().toString());
            for (Pair<? extends String, ? extends String> headerMap : response.headers()) {
                String key = headerMap.component1();
                String value = headerMap.component2();
                headers.put(key, value);
            }
            result.put("header", headers);
            jsonObject.put("result", result);

            if (webView != null) {
                webView.toReply(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void JsSendFailMsg(RouteBean pRouteBean) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("index", pRouteBean.getIndex());
            jsonObject.put("api", pRouteBean.getApi());
            // The page treats "cancel" as the failure for both user-info and authorize requests.
            jsonObject.put("error", "cancel");
            if (webView != null) {
                webView.toReply(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void JsSendUserMsg(RouteBean pRouteBean, UserEntity userEntity) {
        // If the current page is not one of the app's own, the cancel error is sent instead of the
        // user data.
        if (!isOwnPage()) {
            JsSendFailMsg(pRouteBean);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("index", pRouteBean.getIndex());
            jsonObject.put("api", pRouteBean.getApi());

            JSONObject body = new JSONObject();
            body.put("avatar", userEntity.getAvatar());
            body.put("orgID", userEntity.getOrgid());
            body.put("openID", userEntity.getOpenid());
            body.put("nickname", userEntity.getNickname());
            body.put("id", userEntity.getId());
            body.put("groupID", userEntity.getGroupid());
            body.put("token", userEntity.getToken());
            body.put("memberToken", userEntity.getMemberToken());
            body.put("needPassword", userEntity.isNeedPassword());
            body.put("isLocked", userEntity.isIslock());
            body.put("isSlient", userEntity.isIsslient());
            body.put("hasSetInvite", userEntity.getHas_set_invite());
            body.put("inviteCode", userEntity.getInvite_code());
            body.put("inviteURL", userEntity.getInvite_url());

            JSONObject result = new JSONObject();
            // Every user field is copied to the top level of result and is also nested under
            // result.user, so the page can read either result.token or result.user.token.
            Iterator<String> keys = body.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, body.get(key));
            }
            result.put("user", body);
            jsonObject.put("result", result);
            if (webView != null) {
                webView.toReply(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The user's tokens go only to the app's own pages: its server's host, or content it loaded itself
     * (no URL, about:blank or a file).
     */
    private boolean isOwnPage() {
        // A page that has no URL yet counts as the app's own.
        String url = webView.getWebView().getUrl();
        if (url == null) {
            return true;
        }
        Uri page = Uri.parse(url);
        // Hosts are compared exactly, so a subdomain does not match. For example, an API host of
        // api.example.com rejects a page on m.example.com.
        return "about".equals(page.getScheme()) || "file".equals(page.getScheme())
                || Uri.parse(ApiConstance.API_HOST).getHost().equals(page.getHost());
    }

    /**
     * Lets a subclass cancel the three-second automatic hide of the loading overlay.
     */
    public void removeMsg() {
        handler.removeMessages(DIALOG_DISSMISS);
    }

    /**
     * Updated in onResume and onPause; the image viewer request checks it.
     */
    private boolean isFront = false;

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        if (webView != null) {
            // Forwards lifecycle changes so the web view pauses and resumes its own work with the
            // screen.
            webView.getWebView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
        if (webView != null) {
            webView.getWebView().onPause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cookie manager is a single shared instance, so this clears cookies for every web
        // view in the process.
        CookieManager.getInstance().removeAllCookie();
        // The pending hide message is removed before webView is set to null. Otherwise
        // handleMessage could run later against a null view.
        handler.removeMessages(DIALOG_DISSMISS);
        if (webView != null) {
            webView.getWebView().destroy();
            webView = null;
        }
        if (sensorHelper != null) {
            sensorHelper.stop();
        }
    }

    protected RouteBean.Data shareData;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hook for navigator-config and bottom-bar messages. It does nothing here, so subclasses
     * override it to act on them.
     */
    protected void handleJS(JsonObject json) {
    }

    void openLink(JsonObject json) {
        // api and index are read first so that any failure reply can be matched. A missing or
        // non-object data field does nothing and sends no reply.
        String api = json.get("api").getAsString();
        int index = json.get("index").getAsInt();
        if (json.has("data") && json.get("data").isJsonObject()) {
            String link = null;
            JsonObject data = json.getAsJsonObject("data");
            // The link comes from data.param, or from data.url when param is absent. An empty link
            // is reported to the page and shown as a toast.
            if (data.has("param") && data.get("param").isJsonPrimitive()) {
                link = data.get("param").getAsString();
            } else if (data.has("url") && data.get("url").isJsonPrimitive()) {
                link = data.get("url").getAsString();
            }
            if (TextUtils.isEmpty(link)) {
                sendFailToJS(api, index, "链接为空");
                ToastUtils.showShort("链接为空");
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(link));
                // A link with no app to handle it is answered with a failure. A successful open
                // sends no reply.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    sendFailToJS(api, index, "您未安装APP");
                }
            }
        }
    }

    /**
     * Failure replies carry result false together with the error text, under the caller's api and
     * index.
     */
    public void sendFailToJS(String api, int index, String error) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("index", index);
            jsonObject.put("api", api);
            jsonObject.put("error", error);
            jsonObject.put("result", false);
            if (webView != null) {
                webView.toReply(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Published for code that observes this screen: the player, location, permission and playing
     * requests from handleJsMsg, and the commentList route from routeJump.
     */
    public final UnPeekLiveData<RouteBean> routeBeanChangeData = new UnPeekLiveData<>();
}
