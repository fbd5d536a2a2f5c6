/*
 * Wraps an X5 WebView with a progress bar and an optional LoadSir loading state, and connects the
 * page to native code through an injected bridge script. The constructor binds the views, installs
 * both client objects and reads the saved font theme. The bridge and font-scale scripts run at
 * every page start, or are appended to HTML loaded through loadDataWithBaseURLAddJs. Replies
 * return through toReply, which dispatches a message event that the script matches by index to
 * pending callbacks. Title and back state are published through LiveData, file picking goes to
 * OnFileChooseListener, and full-screen video is shown over the activity's decor view.
 */
package com.belbevik.core.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.Utils;
import com.belbevik.core.R;
import com.belbevik.core.R2;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.util.AppCallUtil;
import com.belbevik.core.util.DeviceUtil;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONObject;

public class LoadingX5WebView  extends RelativeLayout {

    Context context;
    @BindView(R2.id.webView)
    WebView webView;
    @BindView(R2.id.pb_bar)
    ProgressBar pbBar;
    public LottieAnimationView animationView;
    /**
     * Set from onReceivedTitle, which never posts a title that only repeats part of the URL.
     */
    public final UnPeekLiveData<String> titleData = new UnPeekLiveData<>();
    public final UnPeekLiveData<Boolean> canGoBack = new UnPeekLiveData<>();
    /**
     * Null until showLoading(true) registers it, and dismissal is skipped while it is null.
     */
    private LoadService loadService;
    private FrameLayout fullscreenContainer;
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;//全屏视频回调
    /**
     * Shared match-parent params, used for the video inside its container and for the container
     * inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Scale level from 0 for small to 3 for large, sent to the page; it stays 1 until a recognised
     * theme id is read.
     */
    int fontScale = 1;
    public LoadingX5WebView(Context context) {
        this(context,null);
    }

    public LoadingX5WebView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public LoadingX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.core_layout_loading_x5_webview, null);
        addView(v);
        // Must run before initWebViewSettings, since webView and pbBar stay null until ButterKnife
        // fills them.
        ButterKnife.bind(this);
        initWebViewSettings();
        mmkv = MMKV.defaultMMKV();
        // An id matching none of the four text styles leaves fontScale at its default of 1.
        int themeId = mmkv.decodeInt("fontTheme");
        if (themeId==R.style.Text_Small){
            fontScale = 0;
        }
        else if (themeId==R.style.Text_Normal){
            fontScale = 1;
        }
        else if (themeId==R.style.Text_Big){
            fontScale = 2;
        }
        else if (themeId==R.style.Text_Large){
            fontScale = 3;
        }
    }
    protected MMKV mmkv;

    private void initWebViewSettings() {
        webView.setWebViewClient(client);
        webView.setWebChromeClient(webChromeClient);
        WebSettings mSettings = webView.getSettings();
        mSettings.setJavaScriptEnabled(true);// 设置支持js
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        mSettings.setAllowFileAccess(true);// 设置可以访问文件
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mSettings.setSupportZoom(true);// 支持变焦
        mSettings.setBuiltInZoomControls(true);// 设置内置的缩放控件。

        mSettings.setDisplayZoomControls(false);
        mSettings.setUseWideViewPort(true);
        mSettings.setAppCacheEnabled(true);//是否使用缓存
        mSettings.setDomStorageEnabled(true);//DOM Storage
        mSettings.setGeolocationEnabled(true);
        mSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        // Text zoom is held at 100 percent, and page text size changes go through fontScale and
        // getTexeSizeJs instead.
        mSettings.setTextZoom(100);
        mSettings.setDefaultTextEncodingName("UTF-8");
        // Appends the organisation id, app version name and package name to the default agent
        // string.
        mSettings.setUserAgentString(mSettings.getUserAgentString()+" chuangqi.o."+BaseApp.orgid
                +" /"+ DeviceUtil.getVerName()
                +" ."+DeviceUtil.getAppPackageName());
        Log.e("qwh","mWebSettings.getUserAgentString()"+mSettings.getUserAgentString());

    }

    /**
     * Builds a script that stores fontScale in window.currentFontScale and calls fontScaleResponse
     * if the page has defined it. Otherwise it defines onScaleChange, which calls the page's
     * handler once with the current value and keeps that handler as fontScaleResponse for later
     * updates. With Text_Big the script contains currentFontScale=2.
     */
    public String getTexeSizeJs(){
        return "!function(){var a=window;"+
                "return a.currentFontScale="+fontScale+"," +
                "a.fontScaleResponse?(a.fontScaleResponse(a.currentFontScale)," +
                "void 0):(console.log(\"Scale[\",a.currentFontScale,\"] handle not defined!\")," +
                "a.onScaleChange||(a.onScaleChange=function(b){b(a.currentFontScale)," +
                "a.fontScaleResponse=b})," +
                "void 0)}();";
    }
    /**
     * Bridge script that sets itself up only while window.__bridge_ready is undefined, so a repeat
     * run on the same document does nothing. It gives outgoing messages increasing index numbers,
     * posts them as a JSON array through window.ReactNativeWebView.postMessage, and keeps their
     * callbacks by index. Each entry of an incoming message array goes to the callback with the
     * same index, which is then dropped unless keepAlive is set. An entry with no such callback
     * goes to the handlers registered for its s2c_ api name.
     */
    public String js = "!function(){var msgOffset,msgCache,msgCallbacks,flushTimer,bridges,Message,_post_message,_bridge_flush,_bridge_request,_bridge_on,_receiveMessageHandle_define,_receiveMessageHandle_request_callback,receiveMessageHandle;if(!window.__bridge_ready)return msgOffset=1,msgCache=[],msgCallbacks={},flushTimer=null,bridges={},Message=function(){this.index=msgOffset++,this.params=null,this.data=null,this.api=null,this.callback=null},_post_message=function(a){window.ReactNativeWebView&&window.ReactNativeWebView.postMessage(JSON.stringify(a))},_bridge_flush=function(){var a,b,c,d,e;if(0!=msgCache.length){for(a=msgCache,msgCache=[],b=[],c=0;c<a.length;c++)d=a[c],d instanceof Message?(e={api:d.api,data:d.data,index:d.index},msgCallbacks[d.index]=d):e=d,b.push(e);_post_message(b)}},_bridge_request=function(a,b,c){var d,e,f;if(a=\"c2s_\"+a,\"function\"==typeof b&&(c=b,b=null),d={},b&&\"object\"==typeof b)for(e in b)\"_\"==e.substr(0,1)&&(d[e.substr(1)]=b[e],delete b[e]);return f=new Message,f.data=b,f.api=a,f.params=d,c&&(f.callback=c),msgCache.push(f),_bridge_flush(),f},_bridge_on=function(a,b){a=\"s2c_\"+a,bridges[a]||(bridges[a]=[]),bridges[a].push(b)},_receiveMessageHandle_define=function(a){if(!a.api||!bridges[a.api])return!1;for(var b in bridges[a.api])bridges[a.api][b](a,function(b,c){a.useApi=a.api,delete a.api,a.result=c,a.error=b,msgCache.push(a),_bridge_flush()})},_receiveMessageHandle_request_callback=function(a){if(!a.index||!msgCallbacks[a.index])return!1;var b=msgCallbacks[a.index];return a.keepAlive||delete msgCallbacks[a.index],b.callback&&b.callback(a),!0},receiveMessageHandle=function(a){var b,c,d;if(a.source&&a.origin!==location.origin)return;try{b=JSON.parse(a.data)}catch(a){return}for(c in b)d=b[c],_receiveMessageHandle_request_callback(d)||_receiveMessageHandle_define(d)},window.addEventListener(\"message\",receiveMessageHandle),document.addEventListener(\"message\",receiveMessageHandle),_bridge_request(\"ready\",0,function(){}),_bridge_on(\"exec\",function(json,cb){_res=eval(\"(function(){try{return \"+json.data+\";}catch(e){};return {error:'error',result:null};})()\"),\"object\"==typeof _res&&\"undefined\"!=typeof _res.error?cb(_res.error,_res.result?_res.result:null):cb(null,_res)}),window.__bridge_ready=function(a){a(function(a,b,c){return\"function\"==typeof b&&(c=b,b=null),_bridge_request(a,b,function(a){\"function\"==typeof c&&c(a.error?a.error:null,a.result)})},function(a,b){_bridge_on(a,function(a,c){b(a.data,function(a,b){\"function\"==typeof c&&c(a,b)})})})},!0}();";
    private WebViewClient client = new WebViewClient() {

        //在页面加载前
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            Log.e("qwh","onPageStarted");
            // Clears any LoadSir loading state as soon as a page begins, leaving only the progress
            // bar.
            dissmissLoading();
            pbBar.setVisibility(View.VISIBLE);
            // A new document starts without the previous window state, so both scripts are run
            // again at each page start.
            webView.evaluateJavascript(js+getTexeSizeJs() ,null);
            super.onPageStarted(webView, url, favicon);
        }

        //在页面加载后调用
        @Override
        public void onPageFinished(WebView mWebView, String url) {
            super.onPageFinished(mWebView, url);
            canGoBack.postValue(mWebView.canGoBack());
            pbBar.setVisibility(View.GONE);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            canGoBack.postValue(view.canGoBack());
            if (!url.startsWith("http")) {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                String scheme = uri.getScheme();
                if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(scheme)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (isInstall(intent)) {
                        getContext().startActivity(intent);
                    } else {
                        AppCallUtil.newInstance(getContext()).jump(null,url);
                    }
                } else {
                    AppCallUtil.newInstance(getContext()).jump(null,url);
                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            pbBar.setVisibility(View.GONE);
        }
    };
    /**
     * True when at least one activity matches the intent for a default launch.
     */
    private boolean isInstall(Intent action) {
        PackageManager pm = Utils.getApp().getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(action, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }
    private WebChromeClient webChromeClient = new WebChromeClient() {


        @Override
        public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
            Log.i("======", "onCreateWindow: "+webView.getUrl());
            return true;
        }

        // Older engine versions call these openFileChooser variants, and all three go to the
        // single-file path whatever the accept type or capture hint.
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            openSingleFileChooseProcess(valueCallback);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.i("test", "openFileChooser 2");
            openSingleFileChooseProcess(valueCallback);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            openSingleFileChooseProcess(valueCallback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            openFileChooseProcess(filePathCallback);
            // Returning true means the callback will be answered, so the listener takes over
            // filePathCallback and is expected to deliver a result.
            return true;
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page without a title may report its URL instead, so a title contained in the URL
            // is skipped. Percent-encoded titles are decoded, and the raw text is posted if
            // decoding fails.
            if (!TextUtils.isEmpty(title)&&!view.getUrl().contains(title)){
                try {
                    titleData.postValue(URLDecoder.decode(title,"UTF-8"));
                } catch (Exception e) {
                    titleData.postValue(title);
                    e.printStackTrace();
                }
            }
        }



        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The value 100 is not applied because onPageFinished hides the bar at that point.
            if (newProgress != 100) {//加载完成前更新进度
                pbBar.setProgress(newProgress);
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            showCustomView(view, customViewCallback);
        }



        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Grants location to every requesting origin and asks the engine to retain the grant.
            callback.invoke(origin, true, true);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    };
    private OnFileChooseListener mOnFileChooseListener;

    /**
     * Both chooser paths do nothing until setOnFileChooseListener has been called.
     */
    private void openSingleFileChooseProcess(ValueCallback<Uri> valueCallback) {
        if (mOnFileChooseListener != null) {
            mOnFileChooseListener.onChooseFile(valueCallback);
        }
    }

    public void setOnFileChooseListener(OnFileChooseListener l) {
        mOnFileChooseListener = l;
    }

    public interface OnFileChooseListener {

        void onChooseFile(ValueCallback<Uri> valueCallback);

        void onChooseFiles(ValueCallback<Uri[]> filePathCallback);

    }


    private void openFileChooseProcess(ValueCallback<Uri[]> valueCallback) {
        if (mOnFileChooseListener != null) {
            mOnFileChooseListener.onChooseFiles(valueCallback);
        }
    }

    /**
     * Sends a native reply into the page by wrapping it as {data: JSON.stringify([reply])}. A
     * reply {"index":3,...} becomes a one-element array string, and the bridge's listener parses
     * it and runs the callback stored under index 3. The event has no source, so the script's
     * origin check does not apply.
     */
    public void toReply(final JSONObject eventInitDict){
        Log.e("qwh","回传eventInitDict: "+eventInitDict.toString());
        String postMessage = "{\"data\":JSON.stringify(["+eventInitDict.toString()+"])}";
        if(postMessage.contains("\\\\")){
            postMessage.replaceAll("\\\\","");
        }
        Log.e("qwh","传递json: "+postMessage);
        // Builds the event with the MessageEvent constructor and falls back to createEvent and
        // initMessageEvent where that throws; window.a1 records which branch ran, 1 or 2.
        // Dispatching on document reaches the listener the script attached there.
        String jsb = "(function () {" +
                "window.aaa="+postMessage+";"
                + "var event;" +
                "var data = "+postMessage+";" +
                "try {" +
                "event = new MessageEvent('message', data);window.a1=1;" +
                "} catch (e) {" +
                "event = document.createEvent('MessageEvent');" +
                "event.initMessageEvent('message', true, true, data.data, data.origin, data.lastEventId, data.source);window.a1=2;" +
                "" +
                "}" +
                "document.dispatchEvent(event);" +
                "})();";
        webView.evaluateJavascript(jsb, null);
    }

    public WebView getWebView(){
        return webView;
    }


    public void dissmissLoading(){
        if (loadService!=null)
            loadService.showSuccess();
    }

    /**
     * Registers LoadSir on the WebView only when asked, and passing false leaves any earlier
     * registration in place.
     */
    public void showLoading(boolean isShowLoading) {
        if (isShowLoading)
            loadService = LoadSir.getDefault().register(webView);
    }

    /**
     * Uses the same mapping as the constructor, and an unrecognised id keeps the previous level.
     * The script is re-run either way, so a page holding a fontScaleResponse handler gets the
     * value at once.
     */
    public void setTextSize(Integer id) {
        if (id==R.style.Text_Small){
            fontScale = 0;
        }
        else if (id==R.style.Text_Normal){
            fontScale = 1;
        }
        else if (id==R.style.Text_Big){
            fontScale = 2;
        }
        else if (id==R.style.Text_Large){
            fontScale = 3;
        }


        webView.evaluateJavascript(getTexeSizeJs(),null);
    }

    /**
     * Appends both scripts in a script tag after the given HTML. onPageStarted injects them too,
     * and the __bridge_ready guard keeps the bridge from being set up twice.
     */
    public void loadDataWithBaseURLAddJs(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        Log.e("qwh","loadDataWithBaseURLAddJs");
        webView.loadDataWithBaseURL(baseUrl,
                data+"<script>\n" +
                js+getTexeSizeJs()+"\n" +
                        "</script>", mimeType, encoding, historyUrl);
    }

    public void loadWithUrl(String url) {
        webView.loadUrl(url);
    }
    /**
     * Allows only one full-screen view, and a second request is answered at once as hidden.
     * context must be an Activity, because its decor view hosts the black container that holds the
     * video.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Add the custom view to its container.
        FrameLayout mContentView = (FrameLayout)((Activity)context).getWindow().getDecorView();
        fullscreenContainer = new FrameLayout(context);
        fullscreenContainer.setBackgroundColor(context.getResources().getColor(android.R.color.black));
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        mContentView.addView(fullscreenContainer,COVER_SCREEN_PARAMS);
        customView = view;
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        customViewCallback = callback;
    }




    /**
     * Undoes showCustomView by restoring the navigation flag, removing the container and clearing
     * state, then tells the engine the view is gone. It returns early when nothing is showing.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        FrameLayout mContentView = (FrameLayout)((Activity)context).getWindow().getDecorView();
        mContentView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        // Show the content view.
        webView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is also the mask, so 0 clears the flag and the flag value sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ((Activity)context).getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * id is written into the script as source text and must already be a valid JS expression: 7
     * gives window.ijsbridge_callbacks.invoke(7,[]). The returned value is ignored.
     */
    public void clickCallback(Object id) {
        webView.evaluateJavascript("window.ijsbridge_callbacks.invoke("+id+",[])",new ValueCallback<String>(){
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

}
