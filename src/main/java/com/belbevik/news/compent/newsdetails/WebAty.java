/*
 * Hosts a web page in a LoadingX5WebView under a native title bar whose back button, title and two
 * right-hand icons the page can drive. The routed "param" string is first tried as JSON holding a
 * url and title. The url's double-underscore query keys then set up the header, share icon,
 * background, zoom and login gate before the remaining query is rebuilt and loaded. Page requests
 * arrive through handleJS (routing, navigator config) and routeBeanChangeData (location permission
 * and position), and replies go back through webView.toReply carrying the request's index and api.
 * Location requests share routeApi, routeIndex and checkBean across the permission callback and
 * locationChange.
 */
package com.belbevik.news.compent.newsdetails;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseLoadingWebAty;
import com.belbevik.core.bean.Params;
import com.belbevik.core.js.LoadingX5WebView;
import com.belbevik.core.js.RouteBean;
import com.belbevik.core.share.ShareDialog;
import com.belbevik.core.share.ShareParam;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.LocationUtils;
import com.belbevik.core.util.NoDoubleClickUtils;
import com.belbevik.core.util.UrlUtil;
import com.belbevik.news.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/news/WebAty")
public class WebAty extends BaseLoadingWebAty implements LocationUtils.LocationUtilsInterface{
    @BindView(R.id.web_view)
    LoadingX5WebView webView;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.layout_title_right)
    LinearLayout layoutTitleRight;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;

    //  url中的标题
    String title;
    /**
     * ARouter injects this in initView; it is replaced by the JSON's url when the param parses as
     * Params.
     */
    @Autowired(name = "param")
    String url;//网址
    String image;//url中的图片
    /**
     * These flags hold raw query values, and most are tested only for presence, so any value, even
     * "0", turns the feature on; __SHARE_DISABLE__ needs a non-empty value.
     */
    String __HEADER_DISABLE__;// 是否隐藏顶部导航栏
    String __SHARE_DISABLE__;// 是否隐藏分享
    String __BG_COLOR__;//设置背景颜色
    String __BG_IMAGE__;//设置背景图片
    String __ZOOM_DISABLE__;//禁止缩放
    String __LOGINED_ENABLE__;//限制仅登录

    /**
     * Keys "left" and "right" record which of the two right-hand icons are in use; a size of 2
     * switches on the divider and the framed background.
     */
    private Map<String, Integer> rightIconMap = new HashMap<>();
    /**
     * A positive handle is passed to the page through clickCallback in place of the icon's
     * built-in action; 0 means the page registered none.
     */
    int leftHandle;
    int rightHandle;
    /**
     * Parsed form of url; setParams consumes and removes its control keys before the url is
     * rebuilt.
     */
    UrlUtil.UrlEntity entity;

    Params params;//参数

    /**
     * Set by the page through c2s_navigatorConfig; while true it keeps the back button visible
     * even with no history.
     */
    private boolean isShowBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.component_web_activity);
        initStatusBar();
        // Hides the keyboard on entry and resizes the window so focused inputs stay visible above
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//解决软键盘遮挡输入框
        initView();
    }

    private void initView() {
        // Views must be bound and url injected before anything below reads them.
        bind = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        titleTv.setVisibility(View.GONE);
        setTitleTypeface(titleTv);
        Log.e("qwh", "url----" + url);
        setWebView(webView);
        //解析url
        try {
            // If the param is not a JSON object, parsing throws and the catch branch shows the
            // page's own title instead.
            params = gson.fromJson(url, Params.class);
            if (params != null) {
                url = params.getUrl();
                if (!TextUtils.isEmpty(params.getTitle())) {
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText(params.getTitle());
                }
            }

        } catch (Exception e) {
            // Only registered when parsing failed, so a JSON title is not overwritten by the page
            // title.
            webView.titleData.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String title) {
                    Log.i("TAG", "onChanged: " + title);
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText(title);
                }
            });
        }
        // Shows the back button only when the web view has history, unless the header is hidden or
        // the page forced it on.
        webView.canGoBack.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //顶部导航栏隐藏时不处理返回键
                if (__HEADER_DISABLE__ != null)
                    return;
                if (isShowBack){
                    imgBack.setVisibility(isShowBack? View.VISIBLE : View.GONE);
                }else{
                    imgBack.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                }

            }
        });
        // When parsing finds no query params the url loads untouched; otherwise setParams strips
        // the control keys first.
        entity = UrlUtil.parse(url);
        // Location requests from the page; any other api is ignored here.
        routeBeanChangeData.observe(this, new Observer<RouteBean>() {
            @Override
            public void onChanged(RouteBean routeBean) {
                Log.e("qwh", "RouteBean222过来啦== " + gson.toJson(routeBean));
                switch (routeBean.getApi()) {
                    // Without permission the request is stored in checkBean and answered from
                    // onRequestPermissionsResult; with permission it is answered true at once and
                    // positioning starts.
                    case "c2s_checkPermission":
                        if (ActivityCompat.checkSelfPermission(WebAty.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            checkBean = routeBean;
                            // Request code 1 is what onRequestPermissionsResult tests for.
                            ActivityCompat.requestPermissions(WebAty.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                        } else {
                            sendH5Message(routeBean, true);
                            LocationUtils.startLoaction(WebAty.this, WebAty.this);
                        }
                        break;
                    case "c2s_getCurrentPosition":
                        // Stored so locationChange knows to reply and with which index; no reply
                        // is sent until a fix arrives.
                        routeIndex = routeBean.getIndex();
                        routeApi = routeBean.getApi();
                        if (ActivityCompat.checkSelfPermission(WebAty.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(WebAty.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                        } else {
                            LocationUtils.startLoaction(WebAty.this, WebAty.this);
                        }
                        break;
                }
            }
        });

        if (entity.params == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.getWebView().loadUrl(url);
                }
            });
        } else {
            setParams();
        }
    }

    @Override
    protected void handleJS(final JsonObject object) {
        //  用于处理基础组件 相关的js
        Log.i("===", "handleJS: " + object);
        // Assumes every message has "api"; "data" is read by both handled cases, and other apis
        // are ignored.
        String api = object.get("api").getAsString();
        JsonObject data = object.getAsJsonObject("data");
        switch (api) {
            case "c2s_router":
                String route = data.get("route").getAsString();
                AtyIntent.to(route);
                break;
            case "c2s_navigatorConfig":
                setTitleRight(data);
                break;
        }
    }

    /**
     * 设置标题右侧
     *
     * @param data
     */
    private void setTitleRight(JsonObject data) {
        // isShowBack keeps its earlier value when the key is absent.
        if(data.has("isShowBack")){
            isShowBack = data.get("isShowBack").getAsBoolean();
        }
        imgBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);

        String title = data.has("title") ? data.get("title").getAsString() : null;
        if (!TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }

        // Default icons depend on the share flag: disabled shows the close icon in the right slot,
        // enabled shows the more icon in the left slot. The blocks below then override both slots
        // from "right" and "right2".
        if (!TextUtils.isEmpty(__SHARE_DISABLE__)) {
            imgRight.setImageResource(R.drawable.sub_right_close);
            imgLeft.setVisibility(View.GONE);
            rightIconMap.put("right", 2);// 右2
        } else {
            imgLeft.setImageResource(R.drawable.ic_more);
            imgRight.setVisibility(View.GONE);
            rightIconMap.put("left", 1);// 右1
        }
        line.setVisibility(View.GONE);
        layoutTitleRight.setBackgroundColor(Color.WHITE);

        // A "right" object sets the left slot's icon (loaded by Glide) and handle; null, a
        // non-object or absence hides the icon and resets leftHandle to 0.
        if (data.has("right")) {
            if(!data.get("right").isJsonNull() && data.get("right").isJsonObject()){
                imgLeft.setVisibility(View.VISIBLE);
                rightIconMap.put("left", 1);
                JsonObject firstJson = data.getAsJsonObject("right");
                Log.i("firstJson=====", "handleJS: " + firstJson);
                String icon = firstJson.get("icon").getAsString();
                Glide.with(this).load(icon).into(imgLeft);
                leftHandle = firstJson.get("handle").getAsInt();
            }else {
                imgLeft.setVisibility(View.GONE);
                rightIconMap.remove("left");
                leftHandle = 0;
            }
        } else {
            rightIconMap.remove("left");
            leftHandle = 0;
        }
        // Same rule for the right slot; because a missing "right2" hides imgRight and drops its
        // entry, the close icon set above disappears unless the page supplies "right2".
        if (data.has("right2")) {
            if(!data.get("right2").isJsonNull() && data.get("right2").isJsonObject()) {
                imgRight.setVisibility(View.VISIBLE);
                rightIconMap.put("right", 2);
                JsonObject rightJson = data.getAsJsonObject("right2");
                Log.i("rightJson=====", "handleJS: " + rightJson);
                String icon = rightJson.get("icon").getAsString();
                Glide.with(this).load(icon).into(imgRight);
                rightHandle = rightJson.get("handle").getAsInt();
            }else {
                rightHandle = 0;
                imgRight.setVisibility(View.GONE);
                rightIconMap.remove("right");
            }
        } else {
            rightHandle = 0;
            imgRight.setVisibility(View.GONE);
            rightIconMap.remove("right");
        }
        // Example: share enabled and data with both "right" and "right2" objects gives map {left,
        // right}, size 2, so the framed background and divider show; only "right" gives size 1 and
        // a plain white background.
        if (rightIconMap.size() == 2) {
            layoutTitleRight.setBackgroundResource(R.drawable.shape_title_right);
            line.setVisibility(View.VISIBLE);
        } else {
            layoutTitleRight.setBackgroundColor(Color.WHITE);
            line.setVisibility(View.GONE);
        }
    }

    // 设置参数
    private void setParams() {
        // Each recognised key is copied to a field and removed so it does not reach the rebuilt
        // url; title and image feed the share fallback.
        if (entity.params.get("title") != null) {
            title = entity.params.get("title");
            Log.e("qwh,title", title);
            entity.params.remove("title");
        }
        if (entity.params.get("image") != null) {
            image = entity.params.get("image");
            Log.e("qwh,image", image);
            entity.params.remove("image");
        }
        // 顶部导航栏是否隐藏
        if (entity.params.get("__HEADER_DISABLE__") != null) {
            __HEADER_DISABLE__ = entity.params.get("__HEADER_DISABLE__");
            Log.e("qwh，__HEADER_DISABLE__", __HEADER_DISABLE__);
            entity.params.remove("__HEADER_DISABLE__");
            // With the header hidden, the web view's top margin is zeroed and the title is made
            // invisible.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.topMargin = 0;
            webView.setLayoutParams(layoutParams);
            titleTv.setVisibility(View.INVISIBLE);
        }

        // 分享是否隐藏
        if ((entity.params.get("__SHARE_DISABLE__")) != null) {
            __SHARE_DISABLE__ = entity.params.get("__SHARE_DISABLE__");
            Log.e("qwh，__SHARE_DISABLE__", __SHARE_DISABLE__);
            entity.params.remove("__SHARE_DISABLE__");
            imgRight.setImageResource(R.drawable.sub_right_close);
            imgLeft.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            layoutTitleRight.setBackgroundColor(Color.WHITE);
        }
        // 设置背景颜色
        if (entity.params.get("__BG_COLOR__") != null) {
            __BG_COLOR__ = entity.params.get("__BG_COLOR__");
            Log.e("qwh，__BG_COLOR__", __BG_COLOR__);
            entity.params.remove("__BG_COLOR__");
            // The value is given without '#': "ff6600" becomes "#ff6600" for both the system bars
            // and the title bar; Color.parseColor throws IllegalArgumentException on a value it
            // cannot parse.
            immersionBar.with(this)
                    .reset()
                    .fitsSystemWindows(true)
                    .barColor("#" + __BG_COLOR__)
                    .init();
            llTitle.setBackgroundColor(Color.parseColor("#" + __BG_COLOR__));
        }
        // 设置背景图片
        if (entity.params.get("__BG_IMAGE__") != null) {
            __BG_IMAGE__ = entity.params.get("__BG_IMAGE__");
            Log.e("qwh，__BG_IMAGE__", __BG_IMAGE__);
            entity.params.remove("__BG_IMAGE__");
            // Glide loads asynchronously and sets the drawable on the title bar when ready;
            // onLoadCleared leaves the current background in place.
            Glide.with(webView).asDrawable().load(__BG_IMAGE__).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    llTitle.setBackground(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
        // 设置缩放
        if (entity.params.get("__ZOOM_DISABLE__") != null) {
            // This key is not removed, so it stays in the loaded url's query.
            webView.getWebView().getSettings().setSupportZoom(false);
            webView.getWebView().getSettings().setBuiltInZoomControls(false);
        }
        //限制仅登录
        if (entity.params.get("__LOGINED_ENABLE__") != null) {
            __LOGINED_ENABLE__ = entity.params.get("__LOGINED_ENABLE__");
            Log.e("qw,__LOGINED_ENABLE__", __LOGINED_ENABLE__);
            entity.params.remove("__LOGINED_ENABLE__");
            // With no logged-in user, the login route opens, this screen finishes, and the return
            // skips loading the page.
            if (__LOGINED_ENABLE__ != null  && BaseApp.getInstance().getUserEntity() == null) {
                AtyIntent.to("login");
                finish();
                return;
            }
        }
        Log.e("qwh", "url:" + UrlUtil.buildUrl(entity.baseUrl, entity.params, entity.hash));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rebuilds the url from the base, the remaining params and the hash.
                webView.getWebView().loadUrl(UrlUtil.buildUrl(entity.baseUrl, entity.params, entity.hash));
            }
        });
    }

    @OnClick(R.id.img_left)
    public void share() {
        // Repeated taps within NoDoubleClickUtils' window are dropped.
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        // A handle from the page takes priority; otherwise a share dialog opens.
        if (leftHandle > 0) {
            webView.clickCallback(leftHandle);
        } else {
            ShareDialog dialog = new ShareDialog();
            dialog.show(getSupportFragmentManager(), "share");
            ShareParam param = new ShareParam();
            // Share data from the page wins; without it the web view's current title and url are
            // used, with the url's title and image params overriding.
            if (shareData != null){
                param.setTitle(shareData.getTitle());
                param.setImage(shareData.getImage());
                param.setUrl(shareData.getUrl());
                param.setTitleUrl(shareData.getUrl());
                param.setContent(shareData.getDesc());
                param.setArticleId(shareData.getId());
                param.setType(shareData.getType());
            }else{
                param.setTitle(webView.getWebView().getTitle());
                param.setUrl(webView.getWebView().getUrl());
                param.setTitleUrl(webView.getWebView().getUrl());
                if (image != null)
                    param.setImage(image);
                if (title != null) {
                    param.setTitle(title);
                }
            }
            dialog.setShareParam(param);
        }
    }

    @OnClick(R.id.img_right)
    public void finishAty() {
        // A page handle takes priority; otherwise the screen closes with RESULT_OK and an empty
        // Intent.
        if (rightHandle > 0) {
            webView.clickCallback(rightHandle);
        } else {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @OnClick(R.id.img_back)
    public void goBack() {
        // Steps back through web history first and finishes only when none is left.
        if (webView.getWebView().canGoBack())
            webView.getWebView().goBack();
        else
            finish();
    }

    /**
     * 按返回键返回上一页面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and routed through goBack, so it follows web history the
        // same way as the title-bar button.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Last successful fix, reported by sendLocationMessage.
     */
    private double sendLat;
    private double sendLng;



    @Override
    public void locationChange(AMapLocation location) {
        if (null != location) {
            // Error code 0 is a successful fix; otherwise the code and info are logged and nothing
            // is sent.
            if (location.getErrorCode() == 0) {
                Log.e("qwh", "amap：" + location);
                location.getProvince();
                location.getCity();
                sendLat = location.getLatitude();
                sendLng = location.getLongitude();
                // Only c2s_getCurrentPosition is answered; positioning started by
                // c2s_checkPermission sends no location reply.
                if ("c2s_getCurrentPosition".equals(routeApi))
                    sendLocationMessage();
            } else {
                Log.e("qwh", "定位错误:location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the requested order (fine, then coarse), and both must be granted
        // before positioning starts.
        if (requestCode == 1 && grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            LocationUtils.startLoaction(this, this);
        }
        // Answers a pending c2s_checkPermission with the current fine-location state, granted or
        // not, then clears it so a later result does not reply twice.
        if (requestCode == 1 && checkBean != null) {
            sendH5Message(checkBean, ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            checkBean = null;
        }
    }

    /**
     * 发送授权状态
     *
     * @param routeBean
     * @param granted
     */
    private void sendH5Message(RouteBean routeBean, boolean granted) {
        try {
            // The reply carries the request's index and api with a boolean result, so the page can
            // match it to its call.
            JSONObject jsonObjectResult = new JSONObject();
            jsonObjectResult.put("index", routeBean.getIndex());
            jsonObjectResult.put("api", routeBean.getApi());
            jsonObjectResult.put("result", granted);
            webView.toReply(jsonObjectResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by c2s_getCurrentPosition and read by locationChange and sendLocationMessage.
     */
    private String routeApi;
    private int routeIndex;
    /**
     * Pending c2s_checkPermission request, held only while the permission dialog is open.
     */
    private RouteBean checkBean;

    /**
     * 发送获取地址的数据
     */
    private void sendLocationMessage() {
        try {
            JSONObject jsonObjectResultData = new JSONObject();
            jsonObjectResultData.put("index", routeIndex);
            jsonObjectResultData.put("api", routeApi);

            JSONObject jsonDataNest = new JSONObject();
            // Coordinates are sent as strings: 31.23 becomes "31.23".
            jsonDataNest.put("latitude", sendLat + "");
            jsonDataNest.put("longitude", sendLng + "");
            jsonObjectResultData.put("result", jsonDataNest);

            jsonObjectResultData.put("error", "1");
            webView.toReply(jsonObjectResultData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
