/*
 * Lists every widget kind the feed knows as a pair of constants: the string the server puts in a
 * widget's "type" field, and the int view type the adapter uses to pick a provider.
 * CommonNewsBean.getCommonNewsItemType is where a string becomes its int, so a pair defined here
 * has no effect until that switch names it. Some strings have no int of their own and borrow
 * another's, and some ints are reached from several strings.
 */
package com.belbevik.core.common.adapter;

/**
 * 传输数据类型，相应的解析数据类型，相应的实现功能类型
 */
public class CommonNewsType {
    /**
     * Every *_NAME is a compile-time constant (a static final String set to a literal), which is
     * what lets the bean's switch use it as a case label. Making one a computed value would stop
     * that switch from compiling.
     */
    public static final String TYPE_AD_NAME = "ad";
    /**
     * The int codes are all distinct from one another. The adapter picks a provider by int alone,
     * so giving two pairs the same code would send both to one layout.
     */
    public static final int TYPE_AD = 3;

    public static final String TYPE__NAME = "";
    public static final int TYPE_ = 32;

    public static final String TYPE_REPORTER_NAME = "reporter";
    public static final int TYPE_REPORTER = 7;

    public static final String TYPE_SNAPSHOT_NAME = "snapshot";
    public static final int TYPE_SNAPSHOT = 9;

    public static final String TYPE_PAIKE_NAME = "paike";
    public static final int TYPE_PAIKE = 10;

    public static final String TYPE_WIDGET_SLIDE_VIDEO_NAME = "widget_slide_video";
    public static final int TYPE_WIDGET_SLIDE_VIDEO = 12;
    public static final String TYPE_WIDGET_SLIDE_IMG_NAME = "widget_slide_img";
    public static final int TYPE_WIDGET_SLIDE_IMG = 13;
    public static final String TYPE_WIDGET_BULLETIN_NAME = "widget_bulletin";
    public static final int TYPE_WIDGET_BULLETIN = 14;
    public static final String TYPE_WIDGET_BULLETIN_TWO_NAME = "widget_bulletin_two";
    public static final int TYPE_WIDGET_BULLETIN_TWO = 40;
    public static final String TYPE_CHUANGQI_LIVE_NAME = "chuangqi_live";
    public static final int TYPE_CHUANGQI_LIVE = 15;
    public static final String TYPE_WIDGET_DAYLIVE_NAME = "widget_dayLive";
    public static final int TYPE_WIDGET_DAYLIVE = 16;
    public static final String TYPE_WIDGET_FUNCTIONS_NAME = "widget_functions";
    public static final int TYPE_WIDGET_FUNCTIONS = 17;
    public static final String TYPE_WIDGET_COMMON_TWO_NAME = "widget_common_two";
    public static final int TYPE_WIDGET_COMMON_TWO = 18;
    public static final String TYPE_WIDGET_COMMON_THREE_NAME = "widget_common_three";
    public static final int TYPE_WIDGET_COMMON_THREE = 19;
    public static final String TYPE_WIDGET_SUBJECTS_NAME = "widget_subjects";
    public static final int TYPE_WIDGET_SUBJECTS = 20;
    public static final String TYPE_WIDGET_SUBJECTS_GROUP_NAME = "widget_subjects_group";
    public static final int TYPE_WIDGET_SUBJECTS_GROUP = 21;
    public static final String TYPE_WIDGET_SUBS_ONE_NAME = "widget_subs_one";
    public static final int TYPE_WIDGET_SUBS_ONE = 22;
    public static final String TYPE_OSPS_DEPARTMENT_NAME = "osps_department";
    public static final int TYPE_OSPS_DEPARTMENT = 23;
    public static final String TYPE_WIDGET_SUBS_THREE_NAME = "widget_subs_three";
    public static final int TYPE_WIDGET_SUBS_THREE = 24;
    public static final String TYPE_WIDGET_SUBS_FOUR_NAME = "widget_subs_four";
    public static final int TYPE_WIDGET_SUBS_FOUR = 25;
    public static final String TYPE_WIDGET_SUBS_FIVE_NAME = "widget_subs_five";
    public static final int TYPE_WIDGET_SUBS_FIVE = 26;
    public static final String TYPE_WIDGET_SUBS_SIX_NAME = "widget_subs_six";
    public static final int TYPE_WIDGET_SUBS_SIX = 27;
    public static final String TYPE_TV_NAME = "tv";
    public static final int TYPE_TV = 28;
    public static final String TYPE_RADIO_NAME = "radio";
    public static final int TYPE_RADIO = 29;
    public static final String TYPE_OSPS_GOVASK_NAME = "osps_govask";
    public static final int TYPE_OSPS_GOVASK = 30;
    public static final String TYPE_OSPS_ACTIVITY_NAME = "osps_activity";
    public static final int TYPE_OSPS_ACTIVITY = 31;
    /**
     * Constant names and strings do not match word for word: TYPE_JOURNA_FIRE is sent as
     * "widget_discussion" and TYPE_POLITICS_NET as "widget_govask". Trace a server type by its
     * string value.
     */
    public static final String TYPE_JOURNA_FIRE_NAME = "widget_discussion";
    public static final int TYPE_JOURNA_FIRE = 34;
    public static final String TYPE_POLITICS_NET_NAME = "widget_govask";
    public static final int TYPE_POLITICS_NET = 33;

    public static final String TYPE_TEXT_MORE_NAME = "widget_more";
    public static final int TYPE_TEXT_MORE = 36;

    /**
     * The live pair breaks the NAME/code naming pattern: the horizontal name maps to
     * TYPE_COMMON_HORIZONTAL_LIVE (5) and the vertical name to TYPE_COMMON_VERTICAL_LIVE (6).
     */
    public static final String TYPE_COMMON_LIVE_HORIZONTAL_DETAIL_NAME = "widget_live_horizontal";
    public static final int TYPE_COMMON_HORIZONTAL_LIVE = 5;
    public static final String TYPE_COMMON_LIVE_VERTICAL_DETAIL_NAME = "widget_live_vertical";
    public static final int TYPE_COMMON_VERTICAL_LIVE = 6;
    /**
     * Holds the same string as TYPE_WIDGET_SUBS_ONE_NAME, so a widget of that type resolves
     * through the bean's TYPE_WIDGET_SUBS_ONE case to 22. The two names cannot both be case labels
     * in one switch.
     */
    public static final String TYPE_JOURNA_NEW_NAME = "widget_subs_one";
    public static final int TYPE_JOURNA_NEW = 35;
    public static final String TYPE_WIDGET_MEDAL_NAME = "widget_medal_list";
    public static final int TYPE_WIDGET_MEDAL = 41;
    /**
     * Has no case in the bean's switch, so a widget with this type falls to default and gets
     * TYPE_OSPS_GOVASK (30). TYPE_REPORTER_NAME behaves the same way.
     */
    public static final String TYPE_WIDGET_CATE_TAB_NAME = "widget_cate_tab";
    public static final int TYPE_WIDGET_CATE_TAB = 42;
    public static final String TYPE_SDH_RANK_NAME = "widget_subjects_vertical";
    public static final int TYPE_SDH_RANK = 43;
    public static final String TYPE_CARD_NAME="widget_card";
    public static final int TYPE_CARD=44;
    /**
     * 新闻下面几种图片格式
     */
    public static final String TYPE_NEWS_NAME = "article";
    /**
     * "article-101" has no code of its own. It is drawn as TYPE_SUB_LIST (37) together with
     * "widget_subs_lists", not with the article codes in the 100 range.
     */
    public static final String TYPE_NEWS_SDH_NAME = "article-101";
    public static final int TYPE_SUB_LIST=37;
    public static final String TYPE_SUB_LIST_NAME = "widget_subs_lists";
    public static final String TYPE_TEXT_ZT_NAME = "special";
    public static final int TYPE_TEXT_ZT = 106;
    public static final String TYPE_ONE_IAMGE_LARGE_NAME = "article-large-0";
    public static final int TYPE_ONE_IAMGE_LARGE0 = 108;
    public static final String TYPE_ONE_IAMGE_NAME = "article-0";
    public static final String TYPE_ONE_IAMGE_LINYI_NAME = "article-6";
    public static final int TYPE_ONE_IAMGE_LINYI = 107;

    public static final String TYPE_CITY_WEATHER_NAME = "city_weather";
    public static final int TYPE_CITY_WEATHER = 38;

    public static final String TYPE_WATER_IMAGE_NAME = "widget_grid";
    public static final int TYPE_WATER_IMAGE = 45;

    public static final String TYPE_IMG_AD_NAME = "img_ad";
    public static final int TYPE_IMG_AD = 39;


    public static final String TYPE_ONE_IAMGE_NAME_100 = "article-100";
    public static final int TYPE_ONE_IAMGE_NEWS = 100;
    /**
     * "article-1" to "article-5" map onto 101 to 105, but "article-6" maps to 107 and
     * "article-large-0" to 108, so the suffix is not always the code minus 100.
     */
    public static final String TYPE_BIG_IAMGE_NEWS_NAME = "article-1";
    public static final int TYPE_BIG_IAMGE_NEWS = 101;
    public static final String TYPE_THREE_IAMGE_NEWS_NAME = "article-2";
    public static final int TYPE_THREE_IAMGE_NEWS = 102;
    public static final String TYPE_VEDIO_NEWS_NAME = "article-3";
    public static final int TYPE_VEDIO_NEWS = 103;
    public static final String TYPE_LIST_VEDIO_NEWS_NAME = "article-4";
    public static final int TYPE_LIST_VEDIO_NEWS = 104;
    public static final String TYPE_TEXT_NEWS_NAME = "article-5";
    public static final int TYPE_TEXT_NEWS = 105;
}
