/*
 * Turns a JSON response whose "infos" array holds widget objects into typed beans and appends them
 * to a list the caller supplies. analysisList picks a bean class for each object from its "type"
 * string and parses it with Gson, using CommonListBean for types it does not know. analyNewsList
 * treats every entry as an article and wraps each one as a single-item "widget_subs_lists" list.
 * Both methods share one static Gson and add beans in array order. Any exception ends the pass and
 * is only logged, and beans added before it stay in the list.
 */
package com.belbevik.core.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belbevik.core.common.adapter.CommonNewsBean;
import com.belbevik.core.common.adapter.widgets.CommonListBean;
import com.belbevik.core.common.adapter.widgets.ad.ADBean;
import com.belbevik.core.common.adapter.widgets.banner.VideoBean;
import com.belbevik.core.common.adapter.widgets.live.WidgetLiveBean;
import com.belbevik.core.common.adapter.widgets.live.WidgetLiveListBeanParent;
import com.belbevik.core.common.adapter.widgets.livedetail.LiveListDetailBean;
import com.belbevik.core.common.adapter.widgets.medal.MedalBean;
import com.belbevik.core.common.adapter.widgets.nav.WidgetFunctionsList;
import com.belbevik.core.common.adapter.widgets.news.NewsBean;
import com.belbevik.core.common.adapter.widgets.notice.WidgetNoticeList;
import com.belbevik.core.common.adapter.widgets.politics.bean.JournaTopBean;
import com.belbevik.core.common.adapter.widgets.politics.bean.JournalistBeanNew;
import com.belbevik.core.common.adapter.widgets.politics.bean.JournalistSearchBean;
import com.belbevik.core.common.adapter.widgets.politics.bean.TextMoreBean;
import com.belbevik.core.common.adapter.widgets.project.ProjectGroupBean;
import com.belbevik.core.common.adapter.widgets.sdhcolumn.WidgetSDHBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyUtils {
    /**
     * Shared by both parsers and holds no per-call state, so reusing it across calls is fine.
     */
    static Gson mGson = new Gson();
    /**
     * 通用组件列表，按 type 解析为对应的 bean
     */
    public static void analysisList(String strJson, List<CommonNewsBean> list) {

        // Bad JSON, a missing array or a Gson type mismatch all land in the catch below, which
        // leaves the partly filled list as it is.
        try {
            JSONObject jObj = new JSONObject(strJson);
            JSONArray infos = JSONUtils.filterArray(jObj, "infos");
            for (int i = 0; i < infos.length(); i++) {
                JSONObject widgetJSONObj = infos.getJSONObject(i);
                // A null entry stops the loop, so no later entry is parsed.
                if (widgetJSONObj == null) {
                    break;
                }
                // An object whose "type" is absent or JSON null ends the whole method. The
                // empty-type check below only leaves the loop, but since nothing follows the loop,
                // both end the parse.
                if (widgetJSONObj.isNull("type")) {
                    return;
                }
                String typeString = JSONUtils.filterString(widgetJSONObj.toString(), "type");
                if (TextUtils.isEmpty(typeString)) {
                    break;
                }
                // Each type selects a bean class, and several types can share one: "img_ad", "ad"
                // and "widget_slide_img" all become an ADBean.
                switch (typeString) {
                    case "chuangqi_live":
                        list.add(mGson.fromJson(widgetJSONObj.toString(), WidgetLiveBean.class));
                        break;
                    case "widget_dayLive":
                        list.add(mGson.fromJson(widgetJSONObj.toString(), WidgetLiveListBeanParent.class));
                        break;
                    case "widget_slide_video":
                        list.add(mGson.fromJson(widgetJSONObj.toString(), VideoBean.class));
                        break;
                    case "img_ad":
                    case "ad":
                    case "widget_slide_img":       // 轮播banner广告
                        list.add(mGson.fromJson(widgetJSONObj.toString(), ADBean.class));
                        break;
                    case "widget_subjects_group"://专题组件
                        list.add(mGson.fromJson(widgetJSONObj.toString(), ProjectGroupBean.class));
                        break;
                    case "article":
                    case "article-0":
                    case "article-1":
                    case "article-2":// 三图
                    case "article-3":
                    case "article-4":
                    case "article-5":
                    case "article-6":
                    case "article-100":
                    case "article-large-0":
                    case "special":
                        // Every article variant and "special" becomes a NewsBean that keeps its
                        // incoming type, apart from the downgrade just below.
                        NewsBean newsBean = mGson.fromJson(widgetJSONObj.toString(), NewsBean.class);
                        // 三图样式不足三张图时改用 article-0 样式
                        if("article-2".equals(typeString)&&(newsBean.getThumbnails()==null||newsBean.getThumbnails().size()<3)){
                            // For example, an "article-2" item with two thumbnails, or with no
                            // thumbnail list at all, is stored with type "article-0".
                            newsBean.setType("article-0");
                        }
                        list.add(newsBean);
                        break;
                    case "widget_govask"://问政
                        list.add(mGson.fromJson(widgetJSONObj.toString(), JournalistBeanNew.class));
                        break;

                    case "widget_discussion":
                        list.add(mGson.fromJson(widgetJSONObj.toString(), JournaTopBean.class));
                        break;
                    case "widget_subs_one":
                        list.add(mGson.fromJson(widgetJSONObj.toString(), JournalistSearchBean.class));
                        break;
                    case "widget_more":// 显示更多
                        list.add(mGson.fromJson(widgetJSONObj.toString(), TextMoreBean.class));
                        break;
                    case "widget_bulletin":
                    case "widget_bulletin_two"://公告
                        list.add(mGson.fromJson(widgetJSONObj.toString(), WidgetNoticeList.class));
                        break;
                    case "widget_functions":
                        list.add(mGson.fromJson(widgetJSONObj.toString(), WidgetFunctionsList.class));
                        break;
                    case "widget_live_vertical"://直播间列表
                        list.add(mGson.fromJson(widgetJSONObj.toString(), LiveListDetailBean.class));
                        break;
                    // The item is rebuilt before it is added. Its type and opentype become
                    // "article", param copies its id, and it is placed alone in a CommonListBean
                    // of type "widget_subs_lists".
                    case "article-101":// 包装为 widget_subs_lists 列表项
                        CommonListBean commonList = new CommonListBean();
                        ArrayList<Object> items =new ArrayList<>();
                        WidgetSDHBean bean = mGson.fromJson(widgetJSONObj.toString(), WidgetSDHBean.class);
                        bean.setType("article");
                        bean.setOpentype("article");
                        bean.setParam(bean.getId());
                        items.add(bean);
                        commonList.setType("widget_subs_lists");
                        commonList.setItems(items);
                        list.add(commonList);
                        break;
                    case "widget_medal_list"://勋章
                        list.add(mGson.fromJson(widgetJSONObj.toString(), MedalBean.class));
                        break;
                    // Unknown types are kept rather than dropped, parsed as a generic
                    // CommonListBean.
                    default:
                        list.add(mGson.fromJson(widgetJSONObj.toString(), CommonListBean.class));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("applog", e.getMessage());
        }

    }
    /**
     * 新闻通用列表
     */
    public static void analyNewsList(String strJson, List<CommonListBean> list) {
        // Each entry is handled the same way, whatever its own type field says. Unlike the
        // "article-101" case in analysisList, the wrapped bean keeps type "article-101" here.
        try {
            JSONObject jObj = new JSONObject(strJson);
            JSONArray infos = JSONUtils.filterArray(jObj, "infos");
            for (int i = 0; i < infos.length(); i++) {
                // The entry's toString is what Gson parses, so an entry that is not a JSON object
                // fails in Gson and is handled by the catch below.
                Object object = infos.get(i);
                CommonListBean commonList = new CommonListBean();
                ArrayList<Object> items =new ArrayList<>();
                WidgetSDHBean bean = mGson.fromJson(object.toString(), WidgetSDHBean.class);
                bean.setType("article-101");
                bean.setOpentype("article");
                bean.setParam(bean.getId());
                items.add(bean);
                commonList.setType("widget_subs_lists");
                commonList.setItems(items);
                list.add(commonList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("applog", e.getMessage());
        }

    }
}
