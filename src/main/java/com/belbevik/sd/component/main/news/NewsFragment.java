/*
 * Runs the news home tab: a top bar set up from server config, a row of channel pages with a title
 * strip, a channel editor, and an optional switch of the local-area channel from a location fix.
 * The channel reply from the view model becomes mDataList. compareListNew merges it with the
 * channels stored through ChannelDao, and the result, locked channels first and then other liked
 * ones, drives both the pager adapter and the navigator titles. MMKV holds the last applied
 * navigation version, the saved area code and the raw base config. The city channel is changed
 * only through CityModel.provinceBeanData, which getNowCity writes and flushCity reads.
 * initViewModel uses viewModel, usersViewModel and channelDao set in initView, so it has to run
 * after it.
 */
package com.belbevik.sd.component.main.news;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.belbevik.component_live.CommonPagerIndicator;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.bean.PopupBean;
import com.belbevik.core.channeldao.AppDatabase;
import com.belbevik.core.channeldao.ChannelDao;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.CustomVPHelper;
import com.belbevik.core.util.JSONUtils;
import com.belbevik.core.util.ListUtil;
import com.belbevik.core.util.LocationUtils;
import com.belbevik.core.util.NoDoubleClickListener;
import com.belbevik.core.view.CommonDialog;
import com.belbevik.core.view.FloatWindowView;
import com.belbevik.core.view.NavigationTitleView;
import com.belbevik.core.view.TitlePopup;
import com.belbevik.core.view.ViewPager2;
import com.belbevik.sd.R;
import com.belbevik.sd.R2;
import com.belbevik.sd.component.city.CityBean;
import com.belbevik.sd.component.city.CityModel;
import com.belbevik.sd.component.city.ProvinceBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the location callback so that LocationUtils.startLoaction can hand fixes back to
 * locationChange.
 */
public class NewsFragment extends BaseFragment implements LocationUtils.LocationUtilsInterface {
    //导航图标跳转参数
    private String param;
    //是否显示未读消息提示
    private boolean showMessage;
    View topView;
    ImageView bgTopNav;
    private ImageView mTopIcon;
    private ImageView icon_red;
    private LottieAnimationView animationView;
    private ImageView json_red;
    private RelativeLayout layout_icon;
    private RelativeLayout layout_json;
    /**
     * Null until the first non-empty city list arrives in getCiryList; getNowCity defers while it
     * is null.
     */
    private List<ProvinceBean> mCityLists;
    //城市列表返回前收到的定位（省份、城市），列表返回后再处理
    private String[] pendingCity;
    TextView search;
    ChannelDao channelDao;
    List<ChannelData> mDataList;
    ChannelEditDialog dialog;
    /**
     * Page to open at the next setChildFragment. It starts at 1 and is later set from showIndex or
     * the channel editor. It is set to -20 once applied, so later refreshes keep the page the user
     * is on.
     */
    int position = 1;
    @BindView(R2.id.layout_top)
    LinearLayout layout_top;
    CommonNavigator commonNavigator;
    NewsFragmentAdapter newsFragmentAdapter;
    @BindView(R2.id.news_indicator)
    MagicIndicator newsIndicator;
    @BindView(R2.id.news_Top)
    RelativeLayout newsTop;
    @BindView(R2.id.news_viewpager)
    ViewPager2 newsViewpager;
    @BindView(R2.id.news_channel_edit)
    ImageView newsChannelEdit;
    int cityPosi = 4;
    //默认订阅的频道数量
    int displaynum = 20;
    /**
     * MMKV key for the last applied navigation version, which compareListNew compares with the
     * version in each reply.
     */
    public static final String NAV_VER = "NAV_VER";
    private CityModel cityModel;
    private MMKV mmkv;
    //第一次默认显示的频道位置
    int showIndex = 0;
    //导航版本
    int navigaVersion = 0;
    //热词
    String keyWord ="";
    //置顶
    int topshow = 1;
    int navigaModel;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_news;
    }

    private NewsFgtModel viewModel;
    private UsersViewModel usersViewModel;

    @Override
    protected void initView() {
        viewModel = getAtyScopeVM(NewsFgtModel.class);
        viewModel.request("");
        channelDao = AppDatabase.getInstance().ChannelDao();
        mmkv = MMKV.defaultMMKV();
        // With attachToRoot true, inflate returns newsTop itself, so the lookups below search the
        // whole top container.
        topView = getLayoutInflater().inflate(R.layout.app_layout_news_sdxw, newsTop, true);
        bgTopNav = topView.findViewById(R.id.bg_top_nav);
        mTopIcon = topView.findViewById(R.id.news_icon);
        icon_red = topView.findViewById(R.id.news_icon_red);
        animationView = topView.findViewById(R.id.news_icon_json);
        json_red = topView.findViewById(R.id.news_icon_json_red);
        layout_icon = topView.findViewById(R.id.news_icon_layout);
        layout_json = topView.findViewById(R.id.news_icon_json_layout);
        search = topView.findViewById(R.id.news_search);
        // Passes the current keyWord to the search screen. keyWord is empty until keyWordLiveData
        // first delivers, and after that holds either the server word or the search hint string.
        topView.findViewById(R.id.news_search_layout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                ARouter.getInstance().build("/search/SearchAty").withString("hotword", keyWord).navigation(getActivity());
            }
        });
        newsFragmentAdapter = new NewsFragmentAdapter(this);
        newsViewpager.setAdapter(newsFragmentAdapter);
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count reads mDataList directly, so commonNavigator.notifyDataSetChanged has
                // to follow every change of mDataList for the strip to match the pages.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                NavigationTitleView titleView = new NavigationTitleView(context);
                int padding = SizeUtils.dp2px(6);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setText(mDataList.get(index).getCatename());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Smooth scrolling is used only for neighbouring pages. From page 2,
                        // tapping index 3 scrolls, while tapping index 7 jumps without animation
                        // instead of sliding past every page in between.
                        newsViewpager.setCurrentItem(index, Math.abs(newsViewpager.getCurrentItem() - index) <= 1);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new CommonPagerIndicator(context);
            }
        });
        newsIndicator.setNavigator(commonNavigator);
        CustomVPHelper.bind(newsIndicator, newsViewpager);
        newsViewpager.setOffscreenPageLimit(1);

        usersViewModel = getFragmentScopeVM(UsersViewModel.class);
        // Both dots follow the same count because layout_icon and layout_json are not shown
        // together; which one is visible depends on the icon type in the config. A null or
        // non-positive count hides both.
        usersViewModel.readMyunReadMessage.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer num) {
                if (num == null || num <= 0) {
                    icon_red.setVisibility(View.GONE);
                    json_red.setVisibility(View.GONE);
                } else {
                    icon_red.setVisibility(View.VISIBLE);
                    json_red.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is refreshed on each return only when the config turned the message dot on;
        // showMessage is false until the config arrives.
        if (showMessage) {
            usersViewModel.getMyunReadMessage();
        }
    }

    /**
     * @description: 获取当前城市并判断是否拥有当前城市频道
     */
    private void getNowCity(String province, String city) {
        // A fix that comes before the city list waits for it; getCiryList applies it then.
        if (mCityLists == null) {
            // Only the latest early fix is kept; a second one before the list arrives overwrites
            // the first.
            pendingCity = new String[]{province, city};
            return;
        }
        // provinceBean gets an id only when a list entry matches, and the check before handing it
        // on relies on that.
        ProvinceBean provinceBean = new ProvinceBean();
        if (!"山东省".equals(province)) {
            // Outside Shandong the saved area code is the province name as located, which is what
            // locationChange compares against later.
            mmkv.putString("CITY_CODE", province);
            String name = "";
            // List entries name provinces without the suffix, so the name is cut before the first
            // 省, or failing that before the first 市.
            if(province.contains("省")){
                name = province.substring(0,province.indexOf("省"));
            }else if(province.contains("市")){
                name = province.substring(0,province.indexOf("市"));
            }
            // When several entries match, the last one wins. With no match, nothing is handed on.
            for (int i = 0; i < mCityLists.size(); i++) {
                if (name.equals(mCityLists.get(i).getCatename())) {
                    provinceBean.setCatename(mCityLists.get(i).getCatename());
                    provinceBean.setId(mCityLists.get(i).getId());
                }
            }
        } else {
            // Inside Shandong the saved code is the located city name. The search goes one level
            // down, into the children of the 山东 entry, with the city cut before its first 市.
            mmkv.putString("CITY_CODE", city);
            int index = city.indexOf("市");
            String substring = city.substring(0, index);
            for (int i = 0; i < mCityLists.size(); i++) {
                if ("山东".equals(mCityLists.get(i).getCatename())) {
                    List<CityBean> children = mCityLists.get(i).getChildren();
                    if (children != null && children.size() > 0) {
                        for (int j = 0; j < children.size(); j++) {
                            // As at the province level, a later matching child overrides an
                            // earlier one.
                            if (substring.equals(children.get(j).getCatename())) {
                                provinceBean.setId(children.get(j).getId());
                                provinceBean.setCatename(children.get(j).getCatename());
                            }
                        }
                    }
                }
            }
        }
        // Handed on the way a pick in the city list is, so the city page changes its category too.
        // A place the list lacks leaves the city channel as it is.
        if (provinceBean.getId() != null) {
            // Setting the value notifies the observer registered in initViewModel, which calls
            // flushCity with this bean.
            cityModel.provinceBeanData.setValue(provinceBean);
        }

    }

    /**
     * Loads the city list and, once it arrives, applies any fix that getNowCity had to park in
     * pendingCity.
     */
    private void getCiryList() {
        cityModel = getAppScopeVM(CityModel.class);
        cityModel.mutableLiveData.observe(this, new Observer<List<ProvinceBean>>() {
            @Override
            public void onChanged(List<ProvinceBean> provinceBeans) {
                // A null or empty list is ignored, so a pending fix keeps waiting for a later
                // delivery.
                if (provinceBeans != null && provinceBeans.size() > 0) {
                    mCityLists = provinceBeans;
                    if (pendingCity != null) {
                        getNowCity(pendingCity[0], pendingCity[1]);
                        // Cleared after use so that a later list delivery does not apply the same
                        // fix a second time.
                        pendingCity = null;
                    }
                }
            }
        });
        // The observer is in place before the request is made, so the reply reaches it.
        cityModel.requestCityList();
    }

    /**
     * Pushes mDataList into the pager and title strip and chooses which page to show; flush is
     * true when the channel order changed in the editor.
     */
    private void setChildFragment(boolean flush) {
        // The edit button becomes visible once channels have been set.
        newsChannelEdit.setVisibility(View.VISIBLE);
        // A fresh adapter makes the pager drop pages built for the old order. This is skipped
        // while the current adapter has no data yet.
        if (newsFragmentAdapter.mDataList != null && flush) {
            newsFragmentAdapter = new NewsFragmentAdapter(this);
            newsViewpager.setAdapter(newsFragmentAdapter);
        }
        newsFragmentAdapter.setData(mDataList);
        commonNavigator.notifyDataSetChanged();
        Log.e("qwh", "newsViewpager.getCurrentItem()" + newsViewpager.getCurrentItem());
        if (mDataList != null && mDataList.size() > 0) {
            // Example: with position 1 and ten channels, page 1 opens and position becomes -20. On
            // the next call -20 fails this test, so the current page stays unless it is out of
            // range.
            if (position >= 0 && mDataList.size() > position) {
                newsViewpager.setCurrentItem(position, false);
                position = -20;
            } else if (newsViewpager.getCurrentItem() >= mDataList.size()) {
                if (mDataList.size() >= 2) {
                    newsViewpager.setCurrentItem(1, false);
                } else {
                    newsViewpager.setCurrentItem(0, false);
                }
            }
        }
    }

    @Override
    protected void initViewModel() {

        Log.e("qwh", "开启数据请求");
        // The config request starts before the observers are added; LiveData hands its latest
        // value to an observer when it becomes active.
        viewModel.requestConfig();
        viewModel.keyWordLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A null or empty word falls back to the search hint string, which is then also
                // what the search screen receives as hotword.
                if (s != null && s.length()>0) {
                    keyWord = s;
                } else {
                    keyWord = getString(R.string.search_hint);
                }
                search.setText(keyWord);
            }
        });
        viewModel.baseConfigData.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                if (jsonObject != null) {
                    // The raw config is kept in MMKV as text under "base_config_info".
                    MMKV.defaultMMKV().putString("base_config_info", jsonObject.toString());
                    // The background is shown only when the field is a primitive, such as a URL
                    // string; JSON null or an object hides it.
                    if (jsonObject.get("navigatorBackground").isJsonPrimitive()) {
                        bgTopNav.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(jsonObject.get("navigatorBackground").getAsString()).into(bgTopNav);
                    } else {
                        bgTopNav.setVisibility(View.GONE);
                    }
                    // Icon settings are read only when navigatorIcon is a JSON object; any other
                    // value hides the image icon.
                    if (jsonObject.get("navigatorIcon").isJsonObject()) {
                        JsonObject navigatorIcon = jsonObject.get("navigatorIcon").getAsJsonObject();
                        // A missing iconType returns here, leaving visibility and click handlers
                        // as an earlier delivery set them.
                        if(navigatorIcon.get("iconType")==null){
                            return;
                        }
                        String iconType = navigatorIcon.get("iconType").getAsString();
                        String icon = navigatorIcon.get("icon").getAsString();
                        String opentype = navigatorIcon.get("opentype").getAsString();
                        // param keeps its earlier value when the field is absent.
                        if(navigatorIcon.get("param")!=null){
                            param = navigatorIcon.get("param").getAsString();
                        }
                        // The same flag also decides whether onResume refreshes the unread count.
                        showMessage = navigatorIcon.get("showMessage").getAsBoolean();
                        if (showMessage) {
                            usersViewModel.getMyunReadMessage();
                        }
                        // children is kept both as JSON text, for parsing into popup entries, and
                        // as an array, for the emptiness check in showPopupView.
                        String children = navigatorIcon.get("children").toString();
                        JsonArray array = navigatorIcon.get("children").getAsJsonArray();
                        // An empty icon leaves both icon views and their click handlers as they
                        // were.
                        if (!TextUtils.isEmpty(icon)) {
                            // Only "image" loads a static picture through Glide; any other type is
                            // loaded as a Lottie animation from the URL.
                            if ("image".equals(iconType)) {
                                layout_icon.setVisibility(View.VISIBLE);
                                layout_json.setVisibility(View.GONE);
                                Glide.with(getActivity()).load(icon).into(mTopIcon);
                            } else {
                                layout_icon.setVisibility(View.GONE);
                                layout_json.setVisibility(View.VISIBLE);
                                animationView.setAnimationFromUrl(icon);
                            }
                            // A non-empty opentype opens its target directly with param. Otherwise
                            // showPopupView either lists the children or falls back to the
                            // config's own param.
                            mTopIcon.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view) {
                                    if (!TextUtils.isEmpty(opentype)) {
                                        AtyIntent.to(opentype, param);
                                    } else {
                                        showPopupView(array, children, opentype, navigatorIcon);
                                    }
                                }
                            });
                            animationView.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view) {
                                    if (!TextUtils.isEmpty(opentype)) {
                                        AtyIntent.to(opentype, param);
                                    } else {
                                        showPopupView(array, children, opentype, navigatorIcon);
                                    }
                                }
                            });
                        }
                    } else {
                        // Only the image view is hidden here; layout_json is left as it was.
                        mTopIcon.setVisibility(View.GONE);
                    }
                } else {
                    // A null config hides the background and the image icon.
                    bgTopNav.setVisibility(View.GONE);
                    mTopIcon.setVisibility(View.GONE);
                }
            }
        });
        viewModel.mutableLiveData.observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // displaynum, version and model are required (getInt throws). A JSONException
                // drops the whole reply, so the channels stay as they were. topshow and showIndex
                // default to 0.
                List<ChannelData> channelDataList = new ArrayList<>();
                // A null response leaves mDataList unchanged, but compareListNew below still runs
                // on the current list.
                if (apiResponse != null) {
                    Gson gson = new Gson();
                    try {

                        // The data is turned into org.json through a Gson round trip so that
                        // getInt and optInt can be used on it.
                        JSONObject jsonObject = new JSONObject(gson.toJson(apiResponse.getData()));
                        JSONArray cates = JSONUtils.filterArray(jsonObject, "infos");
                        displaynum = jsonObject.getInt("displaynum");
                        navigaVersion = jsonObject.getInt("version");
                        navigaModel = jsonObject.getInt("model");
                        topshow = jsonObject.optInt("topshow");
                        showIndex = jsonObject.optInt("showIndex");

                        // Only topshow 2 hides layout_top; any other value, including 0 when the
                        // field is missing, shows it.
                        if(topshow==2){
                            layout_top.setVisibility(View.GONE);
                        }else{
                            layout_top.setVisibility(View.VISIBLE);
                        }

                        // A missing "infos" array gives an empty channel list rather than an
                        // error.
                        if (cates != null) {
                            for (int i = 0; i < cates.length(); i++) {
                                ChannelData channelData = gson.fromJson(cates.get(i).toString(), ChannelData.class);
                                // Each channel's position is its index in the server list;
                                // upDateDao later uses it to place channels the local store lacks.
                                channelData.setPosition(i);
                                channelDataList.add(channelData);
                            }
                        }
                    } catch (JSONException e) {
                        return;
                    }
                    // The list is replaced only after the whole reply parsed, so a failed reply
                    // leaves the previous channels in place.
                    mDataList = channelDataList;
                }
                compareListNew();
            }
        });

        CityModel cityModel = getAppScopeVM(CityModel.class);
        // Every province bean posted, whether from getNowCity or elsewhere, is applied to the
        // stored city channel by flushCity.
        cityModel.provinceBeanData.observe(this, new Observer<ProvinceBean>() {
            @Override
            public void onChanged(ProvinceBean provinceBean) {
                flushCity(provinceBean);
            }
        });
    }

    /**
     * Replaces the stored city channel with the given area and refreshes the pager and titles.
     * Nothing happens when no city channel is stored.
     */
    private void flushCity(ProvinceBean provinceBean) {
        //修改定位城市
        ChannelData cityChannel = channelDao.findChannelByType("city");
        if (cityChannel != null) {
            String catename = cityChannel.getCatename();
            //城市未变化则不修改定位城市
            if (catename.equals(provinceBean.getCatename())) {
                // The same name returns early, so a repeated fix or pick does not rewrite the
                // database.
                return;
            }
            // The new row takes the old row's position and lock, is marked liked, and uses the new
            // id as both id and param.
            ChannelData newChannel = new ChannelData(cityChannel.getPosition(), provinceBean.getCatename());
            newChannel.setLike(true);
            newChannel.setType("city");
            newChannel.setId(provinceBean.getId());
            newChannel.setParam(provinceBean.getId());
            newChannel.setLock(cityChannel.getLock());
            // The old row is deleted before the new one is inserted.
            channelDao.delete(cityChannel);
            channelDao.insertAll(newChannel);
            // mDataList becomes the liked rows in the order the DAO returns them, and the adapter
            // is updated in place rather than rebuilt.
            mDataList = channelDao.loadAllIsLike(true);
            newsFragmentAdapter.setData(mDataList);
            commonNavigator.notifyDataSetChanged();
        }
    }

    //点击标题icon触发的弹出pop

    public void showPopupView(JsonArray jsonArray, String children, String opentype, JsonObject navigatorIcon) {
        // A popup is shown only when the children array is non-empty; each parsed entry becomes
        // one action.
        if (jsonArray != null && jsonArray.size() > 0) {
            List<PopupBean> popupBeans = GsonUtils.fromJson(children, new TypeToken<List<PopupBean>>() {
            }.getType());
            TitlePopup popup = new TitlePopup(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < popupBeans.size(); i++) {
                popup.addAction(popupBeans.get(i));
            }
            // The popup is anchored to mTopIcon even when the click came from the animation view.
            popup.show(mTopIcon);
        } else {
            // With no children, the click opens opentype using the param read straight from this
            // icon config.
            AtyIntent.to(opentype, navigatorIcon.get("param").getAsString());
        }
    }

    /**
     * @description: 对比本地数据库与服务器频道，导航版本更新则重建本地频道列表
     */
    private void compareListNew() {
        // Reads the stored rows before any change, so they can be deleted or merged below.
        List<ChannelData> channelDataList = channelDao.getAll();
        int ver = mmkv.getInt(NAV_VER, 0);
        // Example: the stored version is 3 and the reply says 4, so all stored rows are replaced
        // by the server list and 4 is saved. A reply saying 3 takes the merge path. Before any
        // successful reply, navigaVersion is 0.
        if (navigaVersion > ver) {

            if (channelDataList != null && channelDataList.size() > 0) {
                deleteChannelData(channelDataList);
            }
            // isnew true marks the first displaynum channels as liked.
            addChannelData(mDataList, true);
            mmkv.putInt(NAV_VER, navigaVersion);
        } else {
            if (channelDataList != null && channelDataList.size() > 0) {
                upDateDao(channelDataList);
            } else {
                // An empty store is seeded from the server list, as on first launch.
                addChannelData(mDataList, true);
            }
        }
        // Locked rows come first, then liked rows that are not locked. contains depends on
        // ChannelData.equals.
        List<ChannelData> isLockChannelDataList = channelDao.loadAllIsLock(true);
        List<ChannelData> isLikeChannelDataList = channelDao.loadAllIsLike(true);
        //将已订阅但未固定的频道追加到固定频道之后
        for (int i = 0; i < isLikeChannelDataList.size(); i++) {
            if (!isLockChannelDataList.contains(isLikeChannelDataList.get(i))) {
                isLockChannelDataList.add(isLikeChannelDataList.get(i));
            }

        }

        // showIndex from the reply decides the page opened by the setChildFragment call below.
        position = showIndex;
        // The list is refilled in place, and only when it already holds channels; otherwise the
        // pager keeps what it had.
        if (!ListUtil.isNullOrEmpty(mDataList)) {
            mDataList.clear();
            mDataList.addAll(isLockChannelDataList);
            setChildFragment(false);
        }
        ChannelData channelData = channelDao.findChannelByType("city");
        if (channelData != null) {
            if (channelData.isLike()) {
                // Location is started only when the city channel is liked and fine location is
                // already granted; no permission is requested here.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The city list and the fix may arrive in either order, since getNowCity parks
                    // a fix that comes first.
                    getCiryList();
                    LocationUtils.startLoaction(getActivity(), this);
                }
            }
        }
    }

    /**
     * @description: 按本地栏目位置合并服务器栏目
     */
    private void upDateDao(List<ChannelData> channelDataList) {

        // With no server channels the stored rows are left untouched.
        if (ListUtil.isNullOrEmpty(mDataList)) {
            return;
        }
        // Merges stored rows with the server list, keeping the user's order and liked flags while
        // taking other fields from the server.
        List<ChannelData> dbChannelDataList = new ArrayList<>();
        for (int i = 0; i < channelDataList.size(); i++) {
            ChannelData channelData = channelDataList.get(i);
            String id = channelData.getId();
            String type = channelData.getType();
            // A city row keeps its local id, name, param, position and like flag, taking only the
            // lock from the server. One copy is added for each server channel of type city.
            if ("city".equals(type)) {
                for (int j = 0; j < mDataList.size(); j++) {
                    if (mDataList.get(j).getType().equals(type)) {
                        ChannelData cityChannel = new ChannelData(channelData.getPosition(), channelData.getCatename());
                        cityChannel.setId(channelData.getId());
                        cityChannel.setType("city");
                        cityChannel.setParam(channelData.getParam());
                        cityChannel.setLock(mDataList.get(j).getLock());
                        cityChannel.setPosition(channelData.getPosition());
                        cityChannel.setLike(channelData.isLike());
                        dbChannelDataList.add(cityChannel);
                    }
                }

            } else {
                // Other rows are matched by id and take the server's name, type, lock and param,
                // keeping their local position and like flag. Stored rows whose id the server no
                // longer sends are dropped.
                for (int j = 0; j < mDataList.size(); j++) {
                    if (mDataList.get(j).getId().equals(id)) {
                        channelData.setCatename(mDataList.get(j).getCatename());
                        channelData.setType(mDataList.get(j).getType());
                        channelData.setLock(mDataList.get(j).getLock());
                        channelData.setParam(mDataList.get(j).getParam());
                        dbChannelDataList.add(channelData);
                    }
                }

            }

        }
        if (dbChannelDataList.size() > 0) {

            // Server channels not yet in the merged list are inserted at their server index.
            // Example: with 6 merged rows, a new channel at position 2 goes to index 2, while one
            // at position 9 is appended.
            for (int i = 0; i < mDataList.size(); i++) {
                ChannelData channelData = mDataList.get(i);
                if (!dbChannelDataList.contains(channelData) && !channelData.getType().equals("city")) {
                    int postion = channelData.getPosition();
                    if (dbChannelDataList.size() > postion) {
                        dbChannelDataList.add(postion, channelData);
                    } else {
                        dbChannelDataList.add(channelData);

                    }
                }
            }
            // All old rows are replaced by the merged set. isnew false keeps each row's like flag
            // as it is.
            deleteChannelData(channelDataList);
            addChannelData(dbChannelDataList, false);
        } else {
            // When nothing matched, the store is rebuilt from the server list as if it were new.
            deleteChannelData(channelDataList);
            addChannelData(mDataList, true);
        }

    }

    /**
     * Inserts each channel in list order. Only for a new list are the first displaynum entries
     * marked liked; example: with displaynum 20 and 25 channels, indexes 0 to 19 are liked and 20
     * to 24 keep their parsed flag.
     */
    private void addChannelData(List<ChannelData> channelDataList, boolean isnew) {

        for (int i = 0; i < channelDataList.size(); i++) {
            ChannelData channelData = channelDataList.get(i);
            if (isnew && i < displaynum) {
                channelData.setLike(true);
            }
            channelDao.insertAll(channelData);
        }
    }

    /**
     * Deletes the given rows one at a time through the DAO.
     */
    private void deleteChannelData(List<ChannelData> channelDataList) {
        for (ChannelData channelData : channelDataList) {
            channelDao.delete(channelData);
        }
    }

    /**
     * Opens the channel editor on the current page and applies its result when it closes.
     */
    @OnClick(R2.id.news_channel_edit)
    public void channelEdit() {
        dialog = new ChannelEditDialog(getContext());
        ImmersionBar.with(getActivity(), dialog)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The current page is saved in position and handed to the dialog, so the editor starts
        // from it.
        position = newsViewpager.getCurrentItem();
        dialog.show();
        dialog.posit = position;
        dialog.setOnDissmissInterface(new ChannelEditDialog.OnDissmissInterface() {
            @Override
            public void OnDissmiss(List<ChannelData> channelDataList, int index) {
                // The index returned by the editor becomes the page to open next, even when the
                // list is unchanged.
                position = index;
                // A null or empty result changes nothing besides position.
                if (channelDataList != null && channelDataList.size() > 0) {
                    // With equal sizes, the lists are compared item by item. The first difference
                    // replaces the list and rebuilds the pager at position. If every item is
                    // equal, the last step only jumps to position when it is in range.
                    if (mDataList.size() == channelDataList.size()) {
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (!mDataList.get(i).equals(channelDataList.get(i))) {
                                mDataList = channelDataList;
                                setChildFragment(true);
                                break;
                            } else if (i == mDataList.size() - 1 && position >= 0 && mDataList.size() > position) {
                                newsViewpager.setCurrentItem(position);
                            }


                        }
                    } else {
                        // A change in size always replaces the list and rebuilds the pager.
                        mDataList = channelDataList;
                        setChildFragment(true);
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab closes the floating window; showing it again reopens the window for
        // "home" with the current channel's id.
        if (hidden) {
            //隐藏
            FloatWindowView.newInstance(getActivity()).close();
        } else {
            //显示
            if (!ListUtil.isNullOrEmpty(mDataList)) {
                // This relies on the pager's current item being a valid index into mDataList.
                FloatWindowView.newInstance(getActivity()).showCus("home", mDataList.get(newsViewpager.getCurrentItem()).getId());
            }
        }
    }

    @Override
    public void locationChange(AMapLocation amapLocation) {
        // A null location is ignored, and an error code only gets logged, so the city channel
        // stays as it is.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                Log.e("qwh", "城市：" + amapLocation.getCity());
                // The first fix, with no saved CITY_CODE, applies the located area without asking.
                // Later fixes ask only when the located area differs from the saved code.
                String cityCode = mmkv.getString("CITY_CODE", "");
                String province = amapLocation.getProvince();
                String city = amapLocation.getCity();
                if (!TextUtils.isEmpty(cityCode)) {
                    // The comparison key is the city inside Shandong and the province elsewhere,
                    // the same value getNowCity saves. When the key matches the saved code, no
                    // dialog appears.
                    if (!("山东省".equals(province) ? city : province).equals(cityCode)) {
                        CommonDialog commonDialog = new CommonDialog(getActivity());
                        if (!"山东省".equals(province)) {
                            commonDialog.setTitle("当前定位省份" + province + ",是否切换到当前省份");
                        } else {
                            commonDialog.setTitle("当前定位城市" + city + ",是否切换到当前城市");
                        }
                        commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                // Confirming applies the area. getNowCity also saves the new code,
                                // so later fixes in the same area do not ask again.
                                getNowCity(province, city);
                                commonDialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick() {
                                commonDialog.dismiss();
                            }

                            @Override
                            public void onDialogDismiss() {
                                commonDialog.dismiss();
                            }
                        });

                        commonDialog.show();

                    }
                } else {
                    // The first fix, with no saved code, is applied directly without a dialog.
                    getNowCity(province, city);
                }

            } else {
                //定位失败
                Log.e("qwh", "定位错误:" + "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
}
