/*
 * Represents one feed widget as parsed from JSON and tells the adapter how to draw it.
 * getCommonNewsItemType turns the widget's "type" string into a CommonNewsType int. It folds
 * several strings onto a shared layout and sends anything unlisted to TYPE_OSPS_GOVASK.
 * getCommonNewsItemID hands the inherited id to the adapter's diff callback. The list payload
 * stays untyped in items and is converted to a caller's class only when getItems is called, so one
 * bean class serves every widget kind.
 */
package com.belbevik.core.common.adapter;

import com.belbevik.core.util.GsonTransform;

import java.util.ArrayList;
import java.util.List;

public class CommonNewsBean extends CommonWidgetBean implements CommonNewsDelegate {
    /**
     * Kept as Object so that Gson can fill it from any JSON array without knowing the element
     * class. Gson then stores arrays as lists and nested objects as maps, which getItems converts
     * on demand.
     */
    private Object items;

    @Override
    public int getCommonNewsItemType() {
        int type;
        // getType never returns null, so this switch cannot throw on a widget without a type.
        // Matching uses String.equals and is case-sensitive: "Article-2" is not "article-2" and
        // falls to default.
        switch (getType()) {
            // Two strings share one code here: "widget_subs_lists" and "article-101" both give
            // TYPE_SUB_LIST (37), so they get the same view type.
            case CommonNewsType.TYPE_SUB_LIST_NAME:
            case CommonNewsType.TYPE_NEWS_SDH_NAME:
                type = CommonNewsType.TYPE_SUB_LIST;
                break;
            case CommonNewsType.TYPE_LIST_VEDIO_NEWS_NAME:
                type = CommonNewsType.TYPE_LIST_VEDIO_NEWS;
                break;
            case CommonNewsType.TYPE_BIG_IAMGE_NEWS_NAME:
                type = CommonNewsType.TYPE_BIG_IAMGE_NEWS;
                break;
            case CommonNewsType.TYPE_TEXT_NEWS_NAME:
                type = CommonNewsType.TYPE_TEXT_NEWS;
                break;
            case CommonNewsType.TYPE_VEDIO_NEWS_NAME:
                type = CommonNewsType.TYPE_VEDIO_NEWS;
                break;
            case CommonNewsType.TYPE_THREE_IAMGE_NEWS_NAME:
                type = CommonNewsType.TYPE_THREE_IAMGE_NEWS;
                break;
            // "article-0", "article-100" and plain "article" all map to TYPE_ONE_IAMGE_NEWS (100).
            case CommonNewsType.TYPE_ONE_IAMGE_NAME:
            case CommonNewsType.TYPE_ONE_IAMGE_NAME_100:
            case CommonNewsType.TYPE_NEWS_NAME:
                type = CommonNewsType.TYPE_ONE_IAMGE_NEWS;
                break;
            case CommonNewsType.TYPE_COMMON_LIVE_HORIZONTAL_DETAIL_NAME:
                type = CommonNewsType.TYPE_COMMON_HORIZONTAL_LIVE;
                break;
            case CommonNewsType.TYPE_JOURNA_FIRE_NAME:
                type = CommonNewsType.TYPE_JOURNA_FIRE;
                break;
            case CommonNewsType.TYPE_TV_NAME:
                type = CommonNewsType.TYPE_TV;
                break;
            case CommonNewsType.TYPE_RADIO_NAME:
                type = CommonNewsType.TYPE_RADIO;
                break;
            case CommonNewsType.TYPE_CHUANGQI_LIVE_NAME:
                type = CommonNewsType.TYPE_CHUANGQI_LIVE;
                break;
            case CommonNewsType.TYPE_WIDGET_DAYLIVE_NAME:
                type = CommonNewsType.TYPE_WIDGET_DAYLIVE;
                break;
            case CommonNewsType.TYPE_WIDGET_FUNCTIONS_NAME:
                type = CommonNewsType.TYPE_WIDGET_FUNCTIONS;
                break;
            case CommonNewsType.TYPE_WIDGET_COMMON_TWO_NAME:
                type = CommonNewsType.TYPE_WIDGET_COMMON_TWO;
                break;
            case CommonNewsType.TYPE_WIDGET_COMMON_THREE_NAME:
                type = CommonNewsType.TYPE_WIDGET_COMMON_THREE;
                break;
            case CommonNewsType.TYPE_WIDGET_SUBJECTS_NAME:
                type = CommonNewsType.TYPE_WIDGET_SUBJECTS;
                break;
            case CommonNewsType.TYPE_WIDGET_SUBJECTS_GROUP_NAME:
                type = CommonNewsType.TYPE_WIDGET_SUBJECTS_GROUP;
                break;
            // Only TYPE_WIDGET_SUBS_ONE_NAME can be the case label for "widget_subs_one".
            // TYPE_JOURNA_NEW_NAME holds the same string, and Java rejects two case labels with
            // equal values in one switch.
            case CommonNewsType.TYPE_WIDGET_SUBS_ONE_NAME:
                type = CommonNewsType.TYPE_WIDGET_SUBS_ONE;
                break;
            case CommonNewsType.TYPE_OSPS_DEPARTMENT_NAME:
                type = CommonNewsType.TYPE_OSPS_DEPARTMENT;
                break;
            case CommonNewsType.TYPE_WIDGET_SUBS_THREE_NAME:
                type = CommonNewsType.TYPE_WIDGET_SUBS_THREE;
                break;
            case CommonNewsType.TYPE_WIDGET_SUBS_FOUR_NAME:
                type = CommonNewsType.TYPE_WIDGET_SUBS_FOUR;
                break;
            case CommonNewsType.TYPE_WIDGET_SUBS_FIVE_NAME:
                type = CommonNewsType.TYPE_WIDGET_SUBS_FIVE;
                break;
            case CommonNewsType.TYPE_WIDGET_SUBS_SIX_NAME:
                type = CommonNewsType.TYPE_WIDGET_SUBS_SIX;
                break;
            case CommonNewsType.TYPE_WIDGET_BULLETIN_NAME:
                type = CommonNewsType.TYPE_WIDGET_BULLETIN;
                break;
            case CommonNewsType.TYPE_WIDGET_BULLETIN_TWO_NAME:
                type = CommonNewsType.TYPE_WIDGET_BULLETIN_TWO;
                break;
            case CommonNewsType.TYPE_COMMON_LIVE_VERTICAL_DETAIL_NAME:
                type = CommonNewsType.TYPE_COMMON_VERTICAL_LIVE;
                break;
            case CommonNewsType.TYPE_PAIKE_NAME:
                type = CommonNewsType.TYPE_PAIKE;
                break;
            case CommonNewsType.TYPE_SNAPSHOT_NAME:
                type = CommonNewsType.TYPE_SNAPSHOT;
                break;
            case CommonNewsType.TYPE_WIDGET_SLIDE_IMG_NAME:
                type = CommonNewsType.TYPE_WIDGET_SLIDE_IMG;
                break;
            case CommonNewsType.TYPE_WIDGET_SLIDE_VIDEO_NAME:
                type = CommonNewsType.TYPE_WIDGET_SLIDE_VIDEO;
                break;
            case CommonNewsType.TYPE_POLITICS_NET_NAME:
                type = CommonNewsType.TYPE_POLITICS_NET;
                break;
            case CommonNewsType.TYPE_TEXT_MORE_NAME:
                type = CommonNewsType.TYPE_TEXT_MORE;
                break;
            case CommonNewsType.TYPE_TEXT_ZT_NAME:
                type = CommonNewsType.TYPE_TEXT_ZT;
                break;
            case CommonNewsType.TYPE_SDH_RANK_NAME:
                type = CommonNewsType.TYPE_SDH_RANK;
                break;
            case CommonNewsType.TYPE_ONE_IAMGE_LARGE_NAME:
                type = CommonNewsType.TYPE_ONE_IAMGE_LARGE0;
                break;
            case CommonNewsType.TYPE_ONE_IAMGE_LINYI_NAME:
                type = CommonNewsType.TYPE_ONE_IAMGE_LINYI;
                break;
            case CommonNewsType.TYPE_CITY_WEATHER_NAME:
                type = CommonNewsType.TYPE_CITY_WEATHER;
                break;
            case CommonNewsType.TYPE_AD_NAME:
                type = CommonNewsType.TYPE_AD;
                break;
            case CommonNewsType.TYPE_IMG_AD_NAME:
                type = CommonNewsType.TYPE_IMG_AD;
                break;
            case CommonNewsType.TYPE_WIDGET_MEDAL_NAME:
                type = CommonNewsType.TYPE_WIDGET_MEDAL;
                break;
            case CommonNewsType.TYPE_WATER_IMAGE_NAME:
                type = CommonNewsType.TYPE_WATER_IMAGE;
                break;
            case CommonNewsType.TYPE_CARD_NAME:
                type=CommonNewsType.TYPE_CARD;
                break;
            case CommonNewsType.TYPE_OSPS_ACTIVITY_NAME:
                type = CommonNewsType.TYPE_OSPS_ACTIVITY;
                break;
            // TYPE_OSPS_GOVASK_NAME shares its branch with default. Any string without a case
            // above, such as "reporter" or "widget_cate_tab", is also drawn as TYPE_OSPS_GOVASK
            // (30), so a new type string needs its own case here to reach its provider.
            case CommonNewsType.TYPE_OSPS_GOVASK_NAME:
            default:
                type = CommonNewsType.TYPE_OSPS_GOVASK;
                break;
        }
        return type;
    }


    @Override
    public String getCommonNewsItemID() {
        // Returns the inherited id as it is, which itemCallback compares with equals. Unlike
        // getType, there is no null-to-empty guard on this value.
        return this.getId();
    }

    /**
     *  最终转换为用户自己数据类型
     */
    public <T> List<T> getItems(Class<T> datatype) {
        // Each call passes the stored payload and the requested class to
        // GsonTransform.performTransform. This method does not replace items with the result, so
        // different callers can read the same payload as different classes.
        return GsonTransform.performTransform(items, datatype);
    }

    public void setItems(ArrayList<Object> items) {
        // Stores the caller's list itself, without copying. Later changes to that list show up in
        // getItems and in the JSON that itemCallback compares.
        this.items = items;
    }
}
