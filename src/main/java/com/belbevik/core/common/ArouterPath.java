/*
 * Collects the string constants used to reach activity screens and to name content kinds. Two
 * families sit side by side. The first holds slash-led paths such as '/news/NewsAty', mostly in
 * *_AROUTER_PATH or *_PATH fields. The second holds bare type names such as 'news' or 'govAsk',
 * mostly in *_TYPE fields, often on the line next to a related path. The class has no methods or
 * state, and a field's suffix does not always match the family of its value, so check the string
 * itself.
 */
package com.belbevik.core.common;

//用于所有注册的模块
public class ArouterPath {

    /**
     * Slash paths have at least two segments. Screens in one area share the first segment, e.g.
     * 'politics' in this value, in ATY_POLITICS_AROUTER_PATH and in
     * ATY_POLITICS_ZHIKU_AROUTER_PATH.
     */
    public static final String ATY_JOURNA_AROUTER_PATH = "/politics/JournaAty";
    public static final String ATY_JOURNAPERSON_AROUTER_PATH = "/askJourna/JournaPersonsActivity";

    //政民互动
    public static final String ATY_POLITICS_AROUTER_PATH = "/politics/PoliticsAty";
    public static final String ATY_POLITICS_APPLY_AROUTER_PATH = "/askpoliticsapply/PoliticsApplyAty";
    //部门
    public static final String ATY_POLITICS_DEPART_AROUTER_PATH = "/askpoliticsdepart/PoliticsDepartmentAty";
    //地市
    public static final String ATY_POLITICS_CITY_AROUTER_PATH = "/askpoliticscity/PoliticsCitsAty";
    /**
     * Despite the _TYPE suffix, this holds the same path as ATY_POLITICS_CITY_AROUTER_PATH, so the
     * two names are interchangeable.
     */
    public static final String ATY_POLITICS_CITY_TYPE = "/askpoliticscity/PoliticsCitsAty";
    //留言中心
    public static final String ATY_POLITICS_DETAIL_AROUTER_PATH = "/askpolitics/PoliticsDetailAty";
    //口碑榜单
    public static final String ATY_POLITICS_RANK_AROUTER_PATH = "/askpoliticsrank/PoliticsRankAty";
    //回复/答复
    public static final String ATY_POLITICS_REPLY_AROUTER_PATH = "/askpoliticsreply/PoliticsReplyAty";
    //网上信访
    public static final String ATY_POLITICS_NETDETAIL_AROUTER_PATH = "/askpoliticsnet/PoliticsNetDetailAty";
    //我要留言
    public static final String ATY_POLITICS_IWILL_AROUTER_PATH = "/askpoliticsiwill/PoliticsIWillAty";
    //当前选择的地理位置
    public static final String ATY_POLITICS_LOCATION_AROUTER_PATH = "/askpoliticslocation/PoliticsLocationAty";
    /**
     * Holds the same path as ATY_POLITICS_LOCATION_AROUTER_PATH on the line above.
     */
    public static final String ATY_POLITICS_LOCATION_TYPE = "/askpoliticslocation/PoliticsLocationAty";
    //政策智库
    public static final String ATY_POLITICS_ZHIKU_AROUTER_PATH = "/politics/PoliticsZhikAty";
    public static final String ATY_POLITICS_ZHIKUDETAIL_AROUTER_PATH = "/politics/PoliticsZhikDetailAty";

    public static final String ATY_DISCUSS_AROUTER_PATH = "/common/DiscussAty";
    public static final String ATY_GALLERY_AROUTER_PATH = "/common/gallery";

    public static final String ATY_LIVE_RELEASE_AROUTER_PATH = "/live/LiveReleaseAty";
    public static final String ATY_LIVE_AROUTER_PATH = "/live/LiveAty";
    public static final String ATY_LIVE_GROUP_AROUTER_PATH = "/live/LiveGroupAty";
    public static final String AROUTER_LIVE_VERTICLA_LIST_ATY_PATH = "/live/aty/vertical";
    public static final String ATY_VERTICAL_LIVE_AROUTER_PATH = "/live/verticle/LiveAty";
    public static final String ATY_HOME_VIDEO_AROUTER_PATH= "/live/HomeVideoListAty";
    public static final String ATY_VIDEO_PRE_PATH = "/videopre/LiveAty";

    /**
     * From here most *_TYPE values are bare snake_case names with no slash, such as 'articlecate'
     * or 'detail'. Keep them apart from the slash paths when comparing strings.
     */
    public static final String ATY_THINKTANK_INDEX_TYPE= "thinktank_index";
    public static final String ATY_COLUMN_TYPE= "articlecate";
    public static final String ATY_DETAIL_TYPE= "detail";
    public static final String ATY_ARTICLE_LIST_TYPE ="article_list";
    public static final String ATY_ARTICLE_NO_WIDGET_TYPE = "article_list_no_widget";
    public static final String ATY_ARTICLE_NO_WIDGET = "article/no/widget";
    /**
     * ATY_HOME_VIDEO_LIST_TYPE and ATY_HOME_VIDEO_TYPE both hold 'video_slider', so a comparison
     * against either matches both.
     */
    public static final String ATY_HOME_VIDEO_LIST_TYPE= "video_slider";
    public static final String ATY_HOME_VIDEO_TYPE="video_slider";
    public static final String ATY_COLUMN_AROUTER_PATH ="/sd/component/main/ColumnAty";
    /**
     * Holds the same path as ATY_LOCATION_AROUTER_PATH further down.
     */
    public static final String ATY_LOCATION_TYPE = "/otherslocation/PaikeLocationAty";

    /**
     * The *_ARTICLE names below are these two values with '_article' appended: 'tv_detail' becomes
     * 'tv_detail_article' and 'radio_cate' becomes 'radio_cate_article'.
     */
    public static final String TV_TV_DETAIL_TYPE= "tv_detail";
    public static final String TV_RADIO_DETAIL_TYPE= "radio_cate";  //收音机分类带入的活动类型
    public static final String TV_TV_DETAIL_ARTICLE = "tv_detail_article";
    public static final String TV_RADIO_CATE_ARTICLE = "radio_cate_article";

    //文章分享
    public static final String ATY_ARTICLE_TYPE= "article";
    //瞬间分享
    public static final String ATY_PAIKE_TYPE= "snapshot_out_index";
    public static final String ATY_PAIKE_AROUTER_PATH= "/others/PaiKeAty";
    //瞬间第二三级分享
    public static final String ATY_PAIKE_TYPE_TWO= "snapshot_detailv2";
    public static final String ATY_PAIKE_TYPE_THREE= "snapshot_cate_list";
    //视频第二三级分享
    public static final String ATY_OSPS_INDEX_AROUTER_PATH= "osps_index";
    public static final String ATY_OSPS= "osps";
    //文章带专题分享
    public static final String ATY_ARTICLE_TABS_TYPE= "article_tabs";
    //瞬间我要分享
    public static final String ATY_PAIKE_IWILL_TYPE= "snapshot_submit";
    public static final String ATY_PAIKE_IWILL_AROUTER_PATH= "/othersiwill/PaiKeIWillAty";
    //瞬间专题
    public static final String ATY_PAIKE_THEME_TYPE= "PaikeThemeAty";
    public static final String ATY_PAIKE_THEME_AROUTER_PATH= "/otherstheme/PaikeThemeAty";
    //瞬间详情
    public static final String ATY_PAIKE_DETAIL_TYPE= "snapshot_detail1";
    public static final String ATY_PAIKE_DETAIL_AROUTER_PATH= "/othersdetail/PaikeDetailAty";
    //瞬间带视频的投稿详情页面
    public static final String ATY_PAIKE_LIVE_TYPE= "snapshot_detail";
    public static final String ATY_PAIKE_LIVE_AROUTER_PATH= "/otherslive/PaikeLiveAty";
    //政民互动
    public static final String ATY_POLITICS_TYPE= "govAsk";
    //政民我要留言
    public static final String ATY_POLITICS_IWILL_TYPE= "govask_simple_form";
    //政民留言中心
    public static final String ATY_POLITICS_DETAIL_TYPE= "govask_view";
    //政民记者
    public static final String ATY_JOURNA_TYPE= "govask_reporter";
    //政民记者列表
    public static final String ATY_JOURNAPERSON_TYPE= "reporter_list";


    //政民互动办理部门
    public static final String ATY_POLITICS_DEPART_TYPE= "department";
    //政民互动办理留言表单
    public static final String ATY_POLITICS_DEPART_IWILL_TYPE= "govask_form";
    //政民互动口碑榜单
    public static final String ATY_POLITICS_RANK_TYPE= "govask_rank";
    //政民互动回复/答复
    public static final String ATY_POLITICS_REPLY_TYPE= "govask_reply";
    //政民互动网上信访
    public static final String ATY_POLITICS_NETDETAIL_TYPE= "govask_detail";
    //政民互动政策智库
    public static final String ATY_POLITICS_ZHIKU_TYPE= "thinktank_politics";
    //政民互动智库详情
    public static final String ATY_POLITICS_ZHIKUDETAIL_TYPE= "zhiku_detail";
    //政民互动记者报名
    public static final String ATY_POLITICS_APPLY_TYPE= "apply";
    //关于记者页面
    public static final String ATY_REPORTER_TYPE= "govask_reporter_detail";
    //针对留言互动
    public static final String ATY_DISCUSS_TYPE= "/common/DiscussAty";
    //地理位置
    public static final String ATY_LOCATION_AROUTER_PATH= "/otherslocation/PaikeLocationAty";
    public static final String ATY_AD_TYPE= "ad";
    /**
     * 'webapp' sits next to the slash path ATY_NEWS_AD_AROUTER_PATH, while ATY_AD_TYPE above is a
     * separate bare name, 'ad'.
     */
    public static final String ATY_NEWS_AD_TYPE= "webapp";
    public static final String ATY_NEWS_AD_AROUTER_PATH= "/news/WebAty";

    //(ga_index)
    public static final String ATY_SUBSCIBE_INDEX_TYPE= "ga_index";
    //(ga_myfollows)
    public static final String ATY_MY_SUBSCIBE_TYPE= "ga_myfollows";
    /**
     * The subscribe names and values use the spelling 'subscibe'. A text search for 'subscribe'
     * finds only MY_SUBSCRIBE among the subscribe constants.
     */
    public static final String ATY_MY_SUBSCIBE_AROUTER_PATH= "/subscibe/MySubscibeAty";
    public static final String ATY_ADD_SUBSCIBE_TYPE= "ga_accounts";
    public static final String ATY_ADD_SUBSCIBE_AROUTER_PATH= "/subscibe/AddSubscibeAty";
    public static final String ATY_RANK_SUBSCIBE_TYPE = "subs_rank";
    public static final String ATY_SUBSCIBE_TYPE = "ospsdetail";
    public static final String ATY_SUBSCIBE_CATE_TYPE = "ga_cate";

    //关联文章
    public static final String ATY_ARTICLE_CATE= "/article/cate";
    //关联文章分类
    public static final String ATY_COLUMN_MORE_TYPE= "articlecates";
    //专题
    public static final String ATY_SPECIAL = "/main/special";

    //直播分组
    public static final String ATY_LIVE_GROUP_TYPE= "live_collection";
    //垂直直播
    public static final String ATY_VERTICLA_LIVE_TYPE= "live_vertical_detail";
    public static final String ATY_LIVE_INDEX_AROUTER_PATH= "live_index";
    /**
     * 'live_detail' and ATY_LIVE_OPENTYPE's 'live' are distinct strings, so an equals check
     * against one never matches the other.
     */
    public static final String ATY_LIVE_TYPE= "live_detail";
    public static final String ATY_LIVE_OPENTYPE= "live";
    /**
     * Holds '/live/LiveRelease', a different string from ATY_LIVE_RELEASE_AROUTER_PATH
     * ('/live/LiveReleaseAty').
     */
    public static final String ATY_LIVE_RELEASE_TYPE= "/live/LiveRelease";
    //视频直播线上直接打开
    public static final String ATY_VIDEO_PRE_TYPE= "videopre";
    public static final String ARTICLECATE_VIDEO= "articlecate_video";

    public static final String ATY_URL_TYPE= "url";
    public static final String ATY_WEB_TYPE= "web";
    public static final String ATY_LIVE_VERTICLA_LIST_TYPE= "live_vertical_list_detail";
    /**
     * Both this and ATY_HOME_VIDEO_AROUTER_PATH ('/live/HomeVideoListAty') sit under '/live', but
     * they are different paths.
     */
    public static final String ATY_HOME_VIDEO_LIST_AROUTER_PATH= "/live/home/video/LiveAty";

    public static final String ATY_ZW_TYPE= "zw";

    //tv
    public static final String ATY_TV_RADIO_AROUTER_PATH= "/common/tvradio";
    /**
     * A bare name, not a path; the slash path for this group is ATY_TV_RADIO_AROUTER_PATH on the
     * line above.
     */
    public static final String ATY_TV_AROUTER_PATH= "tv_radio_index";
    public static final String ATY_TV_TYPE= "tv";
    public static final String ATY_TV_LIVE_TYPE= "tvlive";

    //radio
    public static final String ATY_RADIO_TYPE= "radio";
    public static final String ATY_RADIO_LIVE_TYPE= "radiolive";

    public static final String ATY_NEWS_TYPE= "news";
    public static final String ATY_NEWS_AROUTER_PATH= "/news/NewsAty";
    public static final String ATY_GALLERY_TYPE= "full_image";

    /**
     * Equal to ATY_MAIN_AROUTER_PATH on the next line, despite the _TYPE suffix.
     */
    public static final String ATY_MAIN_TYPE="/sd/component/main/MainAty";
    public static final String ATY_MAIN_AROUTER_PATH= "/sd/component/main/MainAty";

    //登录
    public static final String LOGIN_TYPE = "login";
    public static final String LOGIN_AROUTER_PATH = "/login/login";

    //市县
    public static final String ATY_CITY_TYPE= "/sd/component/main/CityAty";

    //政务旧版本
    public static final String ATY_OLD_USE_TYPE= "old_use";
    public static final String ATY_OLD_USE_PATH= "/news/old/OldUseAty";

    public static final String ATY_SEARCH_TYPE = "search";
    public static final String ATY_SEARCH_AROUTER_PATH = "/search/SearchAty";
    /**
     * The two search paths sit in different first segments: '/search' and '/politics'.
     */
    public static final String ATY_SEARCH_POLITICS_PATH = "/politics/PoliticsSearchAty";

    public static final String ATY_THINKTANK_TYPE = "thinktank_list";  // 政策解读列表页
    public static final String ATY_THINKTANK_AROUTER_PATH = "/common/ThinkTankListSearchActivity";

    /**
     * These three paths share the '/login' segment with LOGIN_AROUTER_PATH, yet each is a separate
     * string.
     */
    public static final String LOGIN_PROVIDER = "/login/provider";
    public static final String FOREVER_LOGOUT = "/login/logout";
    public static final String SET_PASSWD = "/login/setpasswd";

    public static final String ATY_RANK_SUBSCIBE_AROUTER_PATH= "/subscibe/RankSubscibeAty";
    public static final String ATY_SUBSCIBE_AROUTER_PATH= "/subscibe/SubsDetailAty";


    public static final String MY_COMMON_ATY = "/my/commonAty";

    /**
     * 'message' is a bare name, while MY_MESSAGE below is the slash path '/my/message'.
     */
    public static final String MESSAGE = "message";

    /*音频播放*/
    public static final String PLAY_AUDIO = "/play/audio";
    /*小程序*/
    public static final String LAUNCH_MINI_PROGRAM = "launchminiprogram";

    /*公用的接口*/
    public static final String JPUSH_PROVIDER = "/main/jpush";// 极光推送

    /*用户*/
    public static final String USERS_WEB = "/users/web";// 用户
    /**
     * 'linking' is a bare name like the *_TYPE values, not a path.
     */
    public static final String TELEPHONE = "linking";

    /*主入口*/
    public static final String MAIN_NEWS = "/sd/component/main/news";// 新闻
    public static final String MAIN_LIVE = "";// 直播
    public static final String MAIN_GOV = "/sd/component/main/gov";// 政务
    public static final String MAIN_TV = "/sd/component/main/tv";// 电视
    public static final String MAIN_OTHER = "/sd/component/main/other";// 其他
    /**
     * The other main entries sit under '/sd/component/main'; this one sits under '/my' with the
     * personal-centre paths.
     */
    public static final String MAIN_MINE = "/my/mine";// 我的

    /*其他看客*/
    public static final String PAIKE_TYPE = "snapshot";

    /**
     * Shares the first segment '/tv_radio' with FRA_TV_AROUTER_PATH ('/tv_radio/list') in
     * ArouterFgtPath.
     */
    public static final String TV_RADIO_DETAIL = "/tv_radio/detail"; //点播子列表


    /**
     * 其他：扫码登录
     */
    public static final String QRCODE_SCAN = "/qrcode/scan";

    /**
     * 其他：我要分享
     */
    public static final String MY_WRITE_RECORD = "/my/writeorder";

    /**
     * 公用的参数key
     */
    public static final String API_SOURCE = "source";

    /**
     * 二维码票据核销
     */
    public static final String QRCODE_TICKET_VERIFY = "/ticket/qrcode_verify";


    /**
     * 个人中心
     */

    public static final String MY_INFO = "/my/info";
    /**
     * The personal-centre paths here all start with '/my' and differ only in their second segment.
     */
    public static final String INVITE_FRIEND = "/my/friend";
    public static final String FEEDBACK = "/my/feedback";
    public static final String MY_MESSAGE = "/my/message";
    public static final String MY_COMMENT = "/my/comment";
    public static final String MY_SCORE = "/my/score";
    public static final String MY_RED_PACKET = "/my/redpacket";
    public static final String MY_LIVE = "/my/live";
    public static final String MY_COLLECT = "/my/collect";
    public static final String MY_ORDER = "/my/order";
    public static final String MY_SUBSCRIBE = "/my/subscribe";
    public static final String MY_CARD = "/my/card";
    public static final String MY_ASK_GOV = "/my/askgov";
    /**
     * A bare type name in the 'govask_' family, unlike the '/my' paths above it.
     */
    public static final String MY_GOVASK_TYPE = "govask_my";


    /**
     * 文章
     */
    public static final String CORE_ARTICLE_TABS = "/core/article/tabs";

}
