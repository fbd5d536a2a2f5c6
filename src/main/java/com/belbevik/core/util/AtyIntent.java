/*
 * Maps string type codes to ARouter page paths and opens those pages, passing an optional string
 * payload under the "param" extra. In the main to(type, param) switch, most cases only set a path
 * and reach one shared build-and-navigate step. Cases that need extra keys build their own request
 * and return early, and an empty path opens nothing. jumpTo parses a JSON string, handles a few
 * opentype values itself and hands the rest to to(type, param). Overloads taking an Activity and
 * request code navigate for a result, and some cases send users with no user entity to the login
 * route instead.
 */
package com.belbevik.core.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.bean.GalleryImage;
import com.belbevik.core.common.TVColumnType;

import java.util.ArrayList;

/**
 * 页面调转封装
 */
public class AtyIntent {
    //页面路由字段
    private static final String INTENT_DEFAULT_PATH = "";
    /**
     * Extras key under which several routes receive a kind marker, either a TVColumnType or a
     * column kind string such as "articlecate".
     */
    public static final String INTENT_TYPR = "type";
    //页面携带值参数。
    public static final String INTENT_PARAM = "param";

    /**
     * 根据类型跳转到指定页面
     *
     * @param type 页面类型
     */
    public static void to(String type) {
        // Delegates with the empty default, so the target page receives an empty string rather
        // than null under "param".
        to(type, INTENT_DEFAULT_PATH);
    }

    public static void to(String type, Activity activity, int requestCode) {
        // The result overload's switch knows only a handful of types, so types not listed there
        // open nothing even if the two-argument to() would handle them.
        to(type, INTENT_DEFAULT_PATH, activity, requestCode);
    }

    /**
     * 根据类型跳转到指定页面
     *
     * @param type  页面类型
     * @param param 携带值
     */
    public static void to(String type, String param) {
        // Returning here matters because a Java switch on a null String throws a
        // NullPointerException.
        if (type == null) {
            return;
        }
        Log.e("qwhh", "openType:" + type);
        if (param != null) {
            Log.e("qwhh", "param:" + param);
        }
        // The path starts empty, so any type no case matches leaves it empty and the check after
        // the switch returns without navigating.
        String path = INTENT_DEFAULT_PATH;
        ARouter instance = ARouter.getInstance();
        switch (type) {
            case "article":
            case "detail":
            case "news":
            case "osps":
                path = "/news/NewsAty";
                break;
            //问政
            case "govAsk":
            case "govask_reporter"://记者问政
                path = "/politics/PoliticsAty";
                break;
            case "govask_simple_form":
                // Login gate: with no user entity the call recurses with "login", which maps to
                // /login/login, and returns so the requested page is not opened; the same pattern
                // guards ga_myfollows and ga_accounts.
                if (BaseApp.getInstance().getUserEntity() == null) {
                    to("login");
                    return;
                }
                path = "/askpoliticsiwill/PoliticsIWillAty";
                break;
            case "govask_reply":
                path = "/askpoliticsreply/PoliticsReplyAty";
                break;
            case "govask_form":
            case "department":
                // Builds its own request because this page also reads the original type under
                // "TYPE"; the return skips the shared navigation so only one page is opened.
                instance.build("/askpoliticsdepart/PoliticsDepartmentAty")
                        .withSerializable("TYPE", type)
                        .withString(INTENT_PARAM, param)
                        .navigation();
                return;
            case "govask_detail":
                // The same param is sent twice, under "safeID" and under "param".
                instance.build("/askpoliticsnet/PoliticsNetDetailAty")
                        .withSerializable("TYPE", type)
                        .withString("safeID", param)
                        .withString(INTENT_PARAM, param)
                        .navigation();
                return;
            case "govask_rank":
                path = "/askpoliticsrank/PoliticsRankAty";
                break;
            case "govask_view":
                path = "/askpolitics/PoliticsDetailAty";
                break;
            case "govask_reporter_detail":
            case "ospsdetail":
                path = "/subscibe/SubsDetailAty";
                break;
            case "apply":
                path = "/askpoliticsapply/PoliticsApplyAty";
                break;
            // Some cases take a route path itself as the type, so callers can pass a path string
            // and still get the shared "param" extra.
            case "/askpoliticscity/PoliticsCitsAty":
                path = "/askpoliticscity/PoliticsCitsAty";
                break;
            case "/askpoliticslocation/PoliticsLocationAty":
                path = "/askpoliticslocation/PoliticsLocationAty";
                break;
            //直播
            case "live_detail":
            case "live":
                path = "/live/LiveAty";
                break;
            case "snapshot_detail1":
            case "snapshot_detailv2":
                // BaseApp.isSd always selects the detail page; otherwise
                // AppUtils.getSnapShotType() equal to 1 selects the detail page and any other
                // value the live page.
                if (BaseApp.isSd) {
                    path = "/othersdetail/PaikeDetailAty";
                } else {
                    if (AppUtils.getSnapShotType() == 1) {
                        path = "/othersdetail/PaikeDetailAty";
                    } else {
                        path = "/otherslive/PaikeLiveAty";
                    }
                }
                break;
            case "snapshot_detail":
                path = "/otherslive/PaikeLiveAty";
                break;
            case "snapshot_out_index":
            case "snapshot_cate_list":
                path = "/others/PaiKeAty";
                break;
            case "linking":
                // Hands param to PhoneUtils.dial as the number and returns without opening any
                // route.
                PhoneUtils.dial(param);
                return;
            case "snapshot_submit":
                path = "/othersiwill/PaiKeIWillAty";
                break;
            //搜一搜
            case "search":
                path = "/search/SearchAty";
                break;
            //订阅分类
            case "ga_cate":
            case "subs_rank":
            case "ga_index":
                path = "/subscibe/RankSubscibeAty";
                break;
            case "ga_myfollows":
                if (BaseApp.getInstance().getUserEntity() == null) {
                    to("login");
                    return;
                }
                path = "/subscibe/MySubscibeAty";
                break;
            case "ga_accounts":
                if (BaseApp.getInstance().getUserEntity() == null) {
                    to("login");
                    return;
                }
                path = "/subscibe/AddSubscibeAty";
                break;
            case "url":
            case "ad":
            case "web":
            case "webapp":
                //webapp打开的还是web页面
                path = "/news/WebAty";
                break;
            //文章栏目分类
            case "articlecate":
            case "article_list":
                // Both articlecate and article_list open the column page with the kind
                // "articlecate"; only articlecates sends a different kind.
                instance.build("/sd/component/main/ColumnAty")
                        .withString(INTENT_TYPR, "articlecate")
                        .withString(INTENT_PARAM, param)
                        .navigation();
                return;
            case "articlecates":
                instance.build("/sd/component/main/ColumnAty")
                        .withString(INTENT_TYPR, "articlecates")
                        .withString(INTENT_PARAM, param)
                        .navigation();
                return;
            case "article_tabs":
                path = "/core/article/tabs";
                break;
            case "radiolive":
            case "radio":
                // Radio and TV share /common/tvradio and differ only in the TVColumnType sent
                // under "type".
                instance.build("/common/tvradio")
                        .withSerializable(INTENT_TYPR, TVColumnType.RADIO)
                        .withString(INTENT_PARAM, param)
                        .navigation();
                return;
            case "tvlive":
            case "tv":
                instance.build("/common/tvradio")
                        .withSerializable(INTENT_TYPR, TVColumnType.TV)
                        .withString(INTENT_PARAM, param)
                        .navigation();
                return;
            case "tv_radio_index":
                path = "/main/special";
                // The three index types open the same page and replace the caller's param with a
                // fixed section key, so whatever the caller passed is discarded.
                param = "radiotv";
                break;
            case "live_index":
                path = "/main/special";
                param = "live";
                break;
            case "osps_index":
                path = "/main/special";
                param = "osps";
                break;
            case "radio_cate":
                // On /tv_radio/detail the radio_cate and tv_detail cases send the id under
                // "catid", while the _article variants send it under "param".
                instance.build("/tv_radio/detail")
                        .withSerializable(INTENT_TYPR, TVColumnType.RADIO)
                        .withString("catid", param)
                        .navigation();
                return;
            case "radio_cate_article":
                instance.build("/tv_radio/detail")
                        .withSerializable(INTENT_TYPR, TVColumnType.RADIO)
                        .withString(INTENT_PARAM, param)
                        .navigation();
                return;
            case "tv_detail":
                instance.build("/tv_radio/detail")
                        .withSerializable(INTENT_TYPR, TVColumnType.TV)
                        .withString("catid", param)
                        .navigation();
                return;
            case "tv_detail_article":
                instance.build("/tv_radio/detail")
                        .withSerializable(INTENT_TYPR, TVColumnType.TV)
                        .withString(INTENT_PARAM, param)
                        .navigation();
                return;
            case "login":
            case "/login/login":
                path = "/login/login";
                break;
            case "message":
                path = "/my/commonAty";
                // The container page receives the sub-route "/my/message" as its param; the
                // /my/... cases below keep the caller's param unchanged.
                param = "/my/message";
                break;
            case "/my/message":
            case "/my/subscribe":
            case "/my/card":
            case "/my/live":
            case "/my/askgov":
                path = "/my/commonAty";
                break;
            case "/sd/component/main/CityAty":
                path = "/sd/component/main/CityAty";
                break;
            case "/sd/component/main/MainAty":
                path = "/sd/component/main/MainAty";
                break;
            case "videopre":
                path = "/videopre/LiveAty";
                break;
            case "full_image":
                // Opens the gallery with only a string param; the to(int, ArrayList) overload
                // sends an index and an image list instead.
                path = "/common/gallery";
                break;
            case "video_slider":
                path = "/live/home/video/LiveAty";
                break;
            case "thinktank_politics":
                path = "/politics/PoliticsZhikAty";
                break;
            case "reporter_list":
                path = "/askJourna/JournaPersonsActivity";
                break;
            case "thinktank_list":
                path = "/common/ThinkTankListSearchActivity";
                break;
            case "thinktank_index":
                instance.build("/sd/component/main/ColumnAty")
                        .withString(INTENT_TYPR, "thinktank_index")
                        .withString(INTENT_PARAM, param)
                        .navigation();
                return;
            case "zhiku_detail":
                path = "/politics/PoliticsZhikDetailAty";
                break;
            case "/common/DiscussAty":
                path = "/common/DiscussAty";
                break;
            case "old_use":
                path = "/news/old/OldUseAty";
                break;
            case "live_collection":
                //live_collection 直播交流群，进入消息交流界面
                path = "/live/LiveGroupAty";
                break;
            case "live_vertical_list_detail":
                //live_vertical_list_detail,视频列表页面进入详情
                path = "/live/aty/vertical";
                break;
            case "live_vertical_detail":
                //live_vertical_detail 直播间进入详情
                path = "/live/verticle/LiveAty";
                break;
        }
        // Early-returning cases never reach this point; only a path set by a break case continues.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Shared navigation sends exactly one extra, "param", which is null if the caller passed
        // null and the case did not overwrite it.
        instance.build(path)
                .withString(INTENT_PARAM, param)
                .navigation();
    }


    //问政进入对应单位的不同
    public static void to(String openType, String type, String cateId) {
        String path = "";
        // openType must be non-null, and only govask_simple_form sets a path; any other value
        // returns without navigating.
        switch (openType) {
            case "govask_simple_form":
                // Unlike the two-argument to(), this picks the login route directly, so the login
                // page also receives the TYPE, MOLD and cateId extras.
                if (BaseApp.getInstance().getUserEntity() != null) {
                    path = "/askpoliticsiwill/PoliticsIWillAty";
                } else {
                    path = "/login/login";
                }
                break;
        }
        if (TextUtils.isEmpty(path))
            return;
        // "TYPE" is fixed to "govAsk" here, and the caller's type travels under "MOLD".
        ARouter.getInstance().build(path)
                .withString("TYPE", "govAsk")
                .withString("MOLD", type)
                .withString("cateId", cateId)
                .navigation();

    }


    /**
     * navigation(activity, requestCode) starts the page for a result, so the outcome returns to
     * that activity with the same request code; type must be non-null.
     */
    public static void to(String type, String param, Activity activity, int requestCode) {
        String path = "";
        switch (type) {
            case "/otherslocation/PaikeLocationAty":
                //拍客详情跳转到位置选择界面
                path = "/otherslocation/PaikeLocationAty";
                break;
            case "/askpoliticslocation/PoliticsLocationAty":
                //我要问界面地址。
                path = "/askpoliticslocation/PoliticsLocationAty";
                break;
            case "PaikeThemeAty":
            case "snapshot_cate_list":
                path = "/otherstheme/PaikeThemeAty";
                break;
            case "url":
            case "web":
                path = "/news/WebAty";
                break;
            // Unlike the two-argument to(), department here sends only "param" and no "TYPE"
            // extra.
            case "department":
                //需要requestCode返回值的是选择部门，我要问选择部门地址。
                path = "/askpoliticsdepart/PoliticsDepartmentAty";
                break;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ARouter.getInstance().build(path)
                .withString(INTENT_PARAM, param)
                .navigation(activity, requestCode);
    }

    //跳转到指定路由地址
    public static void toAty(String aty) {
        // The string is used as the route path as given, with no extras.
        ARouter.getInstance().build(aty)
                .navigation();
    }


    public static void to(int index, ArrayList<GalleryImage> gallerys) {
        String path = "/common/gallery";
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The gallery page receives the start position under "index" and the list under "images".
        ARouter.getInstance().build(path)
                .withInt("index", index)
                .withParcelableArrayList("images", gallerys)
                .navigation();
    }

    /**
     * 跳转评论列表。
     *
     * @param nid         内容id
     * @param classifyKey 分类key
     */
    public static void toDiscuss(String nid, String classifyKey) {
        // The comment page receives the content id under "id" and the classification under
        // "classifyKey".
        ARouter.getInstance()
                .build("/common/DiscussAty")
                .withString("id", nid)
                .withString("classifyKey", classifyKey)
                .navigation();
    }

    //按照opentype 数据解析跳转到不同的界面
    public static void jumpTo(String data) {
        String openType = null;
        String param = null;
        JsonObject jsonObject = GsonUtils.fromJson(data, JsonObject.class);
        Log.i("json", "jumpTo: " + jsonObject);
        // A null parse result, such as from null input, ends the call without navigating.
        if (jsonObject == null) return;
        // Only primitive values are read, so an object, an array or JSON null leaves the field
        // null; a number is read as text, so {"opentype":"news","param":123} gives param "123".
        if (jsonObject.has("opentype") && jsonObject.get("opentype").isJsonPrimitive()) {
            openType = jsonObject.get("opentype").getAsString();
        }
        if (jsonObject.has("param") && jsonObject.get("param").isJsonPrimitive()) {
            param = jsonObject.get("param").getAsString();
        }
        // Without an opentype nothing is opened, even if param is present.
        if (openType == null) return;
        ARouter instance = ARouter.getInstance();
        switch (openType) {
            case "govask_my":
                //我的问政问题
                instance.build("/my/askgov")
                        .withString(AtyIntent.INTENT_PARAM, JSONUtils.filterString(jsonObject.toString(), "title"))
                        .navigation();
                break;
            case "article_list":
                // Unlike to(), these cases pass the whole raw JSON string rather than only param,
                // so the column page sees every field of the original object.
                instance.build("/sd/component/main/ColumnAty")
                        .withString(INTENT_TYPR, "articlecate")
                        .withString(INTENT_PARAM, data)
                        .navigation();
                break;
            case "articlecates":
                instance.build("/sd/component/main/ColumnAty")
                        .withString(INTENT_TYPR, "articlecates")
                        .withString(INTENT_PARAM, data)
                        .navigation();
                break;
            case "article_tabs":
                // "open_name" is read without a has() check, so this case needs it present as a
                // primitive value.
                String title = jsonObject.get("open_name").getAsString();
                instance.build("/core/article/tabs")
                        .withString("title", title)
                        .withString(INTENT_PARAM, param)
                        .navigation();
                break;
            case "article_list_no_widget":
                //无部件类型【自定义导航类型】
                title = JSONUtils.filterString(jsonObject.toString(), "title");
                instance.build("/article/no/widget")
                        .withString("title", title)
                        .withString(INTENT_PARAM, param)
                        .navigation();
                break;
            case "articlecate":
                // From JSON, articlecate opens /article/cate with the full data, while
                // to("articlecate") opens the column page.
                instance.build("/article/cate")
                        .withString(INTENT_PARAM, data)
                        .navigation();
                break;
            default:
                // Any other opentype goes through the main switch, with param possibly null.
                to(openType, param);
                break;
        }
    }
}
