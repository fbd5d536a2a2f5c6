/*
 * Holds the string constants for fragment screens. Most are slash-led paths such as
 * '/live/LiveFragment'; the rest are key names that sit next to the path they are grouped with.
 * The class has no methods and no state: callers read each public static final String by name.
 */
package com.belbevik.core.common;

/**
 * Every member is a compile-time constant, so Java copies its value into each class that reads it;
 * after changing one, recompile those classes as well.
 */
public class ArouterFgtPath {

    public static final String FRA_URL = "/main/openurl";

    public static final String FRAG_COMMON_ARTICLE = "/main/common_article";
    public static final String FRA_TV_AROUTER_PATH = "/tv_radio/list";
    //点播列表
    public static final String FRA_TVRADIO_AROUTER_ID = "id";
    /**
     * Unlike the paths around it, this and FRA_TVRADIO_AROUTER_ID are bare names ('type', 'id')
     * with no leading slash.
     */
    public static final String FRA_TVRADIO_AROUTER_TYPE = "type";

    //直播页面
    public static final String FRA_LIVE_AROUTER_PATH = "/live/LiveFragment";
    public static final String FRA_VERTICAL_LIVE_AROUTER_PATH = "/live/VerticalLiveListFragment";
    public static final String FRA_LIVE_AROUTER_LIST_PATH = "/live/LiveListFragment";
    /**
     * Live key names are bare snake_case strings, and 'live_id' differs from
     * FRA_VERTICAL_LIVE_AROUTER_ID's 'vertical_live_id', so each must be matched exactly.
     */
    public static final String FRA_LIVE_AROUTER_ID = "live_id";
    public static final String FRA_VERTICAL_LIVE_AROUTER_ID = "vertical_live_id";
    public static final String FRA_LIVE_AROUTER_HEAD = "live_head";
    public static final String FRA_LIVE_SUBS_ID="live_subs_id";

    //讨论页面
    public static final String FRA_DIS_AROUTER_PATH = "/comm/ac/DiscussFragment";
    /**
     * Each discussion key is the page path plus a suffix: FRA_DIS_AROUTER_PATH followed by '/ID'
     * gives this value. This keeps these keys apart from the bare 'id' used for the list page.
     */
    public static final String FRA_DIS_AROUTER_ID = "/comm/ac/DiscussFragment/ID";
    public static final String FRA_DIS_AROUTER_HEAD = "/comm/ac/DiscussFragment/HEAD";
    public static final String FRA_DIS_AROUTER_DIS = "/comm/ac/DiscussFragment/DIS";
    public static final String FRA_DIS_AROUTER_COLUMNKEY = "/comm/ac/DiscussFragment/COLUMNKEY";
    public static final String FRA_DIS_AROUTER_CLASSKEY = "/comm/ac/DiscussFragment/CLASSKEY";

    //政民互动
    public static final String FRA_POLITICS_AROUTER_PATH = "/politics/frag/PoliticsNetFragment";
    public static final String FRA_JOURNA_AROUTER_PATH = "/journa/frag/JournaFragment";
    public static final String FRA_COUNTY_SERVER = "/county/server/CountyServerFgt";
    /**
     * Same scheme as the discussion keys: the PoliticsNetFragment path plus '/MOLD', '/BEAN',
     * '/POSITION', '/JID', '/HEAD' or '/TAB'.
     */
    public static final String FRA_POLITICS_AROUTER_MOLD = "/politics/frag/PoliticsNetFragment/MOLD";
    public static final String FRA_POLITICS_AROUTER_BEAN = "/politics/frag/PoliticsNetFragment/BEAN";
    public static final String FRA_POLITICS_AROUTER_POSITION = "/politics/frag/PoliticsNetFragment/POSITION";
    public static final String FRA_POLITICS_AROUTER_JID = "/politics/frag/PoliticsNetFragment/JID";
    public static final String FRA_POLITICS_AROUTER_HEAD = "/politics/frag/PoliticsNetFragment/HEAD";
    public static final String FRA_POLITICS_AROUTER_TAB = "/politics/frag/PoliticsNetFragment/TAB";


    /**
     * Both core paths share the first segment '/core'.
     */
    public static final String CORE_SINGLE_NEWS = "/core/news";
    public static final String CORE_TOP_INDICATOR = "/core/indicator";
}
