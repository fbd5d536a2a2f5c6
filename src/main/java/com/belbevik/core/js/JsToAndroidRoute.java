/*
 * Holds the api name strings passed over the web page bridge. Names starting with c2s_ arrive from
 * the page in the api field of a posted message, and names starting with s2c_ are events the
 * native side sends back. The bridge script in LoadingX5WebView prefixes c2s_ to a request name
 * and s2c_ to a listener name. A page request for share therefore arrives as c2s_share, and it
 * matches SHARE_JS only while that prefix stays intact.
 */
package com.belbevik.core.js;

public class JsToAndroidRoute {

    /**
     * The _JS name is the request the page sends, and the _ANDROID name is the event used to
     * answer it.
     */
    public static final String SHOWIMAGEVIEWER_JS="c2s_showImageViewer";
    public static final String SHOWIMAGEVIEWER_ANDROID ="s2c_showImageViewer";
    public static final String COMMENT_JS ="c2s_comment";

    /**js请求android原生评论*/
    public static final String S2C_ON_COMMENT_JS = "s2c_onComment";
    /**js请求android原生更新页面注册状态*/

    public static final String DEFINEREADY_JS ="c2s_defineReady";
    /**js请求android原生准备好*/

    public static final String READY_JS ="c2s_ready";
    /**
     * The script sends a ready request as soon as it is set up, and JsToAppInterface drops
     * c2s_ready by comparing the same literal.
     */
    public static final String READY_ANDROID ="s2c_ready";


    /**js请求android原生隐藏loading*/
    public static final String HIDELOADING_JS ="c2s_hideLoading";

    /**js请求android原生返回*/
    public static final String C2S_GO_BACK_JS = "c2s_goBack";
    /**js请求android原生定位*/

    public static final String GETCURRENTPOSITION_JS ="c2s_getCurrentPosition";

    /**js请求android原生授权*/
    public static final String AUTHORIZE_JS_OLD ="authorize";

    /**
     * Carries the c2s_ prefix that the script's request helper adds, which the unprefixed form
     * above lacks.
     */
    public static final String AUTHORIZE_JS ="c2s_authorize";

    /**js请求android原生获取详细地址*/
    public static final String GETLOCATIONINFO_JS ="c2s_getLoactionInfo";


    /**js请求android原生发送访问请求*/
    public static final String FETCH_JS ="c2s_fetch";


    /**js请求android原生获取网络数据*/
    public static final String  REQUEST_JS ="c2s_request";

    public static final String REQUEST_ANDROID ="s2c_request";
    /**js请求android原生播放音频*/

    public static final String  AUDIOPLAY_JS ="c2s_onPlaying";

    /**js请求android原生获取系统信息*/
    public static final String  SYSINFO_JS ="c2s_sysinfo";

    /**js请求android原生视频全屏*/
    public static final String  SHOWFULLVIDEOPLAYER_JS ="c2s_showFullVideoPlayer";


    /**js请求android原人脸识别*/
    public static final String  C2S_FACEAUTH_JS ="c2s_faceAuth";

    /**js请求开启导航健*/
    public static final String  NAVIGATOR_CONFIG_JS ="c2s_navigatorConfig";

    /**js发送toast*/
    public static final String  SHOWTOAST_JS ="c2s_showToast";
    /**js调用一键分享*/
    public static final String  SHARE_JS ="c2s_share";
    /**js设置分享扩展数据*/
    public static final String  EXTENDS_SHARE_JS ="c2s_extandsShareData";


    /**js打开页面路由传值*/
    public static final String ROUTER_JS ="c2s_router";



    /**js开启重力传感器*/
    public static final String SHAKE_JS ="c2s_accelerometer";
    /**
     * A page handler registered through the script for onAccelerometerChange is stored under this
     * s2c_ name.
     */
    public static final String SHAKE_TOC_JS ="s2c_onAccelerometerChange";

    /**js隐藏底部栏*/
    public static final String C2S_HIDE_BOTTOM_BAR_JS = "c2s_hideBottomBar";

    /**js获取用户信息*/
    public static final String GETUSERINFO_JS = "c2s_getUserInfo";
    /**js打开外部连接*/
    public static final String   OPENLINK_JS = "c2s_openLink";
    /**js检测权限*/
    public static final String   CHECKPERMISSION_JS = "c2s_checkPermission";
    /**js设置通知*/
    public static final String   NOTIFICATION_JS = "c2s_notification";
    /**js任务*/
    public static final String  TASK_JS = "c2s_task";
    /**js打开关键词搜索*/
    public static final String KEYWORD_JS="s2c_search";

    /**js收到通知*/
    public static final String ON_RECEIVE_NOTIFICATION_JS = "s2c_onReceiveNotification";
}
