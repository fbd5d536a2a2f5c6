/*
 * Builds a two-tab pager whose content is picked from the route parameter. init injects params
 * through ARouter, then one switch case fills a BaseViewPager2Adapter with two fragments and gives
 * IndicatorUtil the matching pair of tab titles. The indicator, pager and adapter are then tied
 * together in a single chain that runs for every route value. The back image closes the activity.
 */
package com.belbevik.component_users.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.component_users.CardTicketFragment;
import com.belbevik.component_users.MessageFragment;
import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.SingleLiveFragment;
import com.belbevik.component_users.SingleSubscribeFragment;
import com.belbevik.component_users.entity.LiveType;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.base.BaseViewPager2Adapter;
import com.belbevik.core.indicator.IndicatorUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Hosts one two-tab screen chosen by the "param" route parameter, which holds the screen's path.
 * The fragments and tab titles differ per path.
 */
@Route(path = "/my/commonAty")
public class MyCommonAty extends BaseAty {

    //选项卡
    @BindView(R2.id.indicator)
    MagicIndicator indicator;
    //viewPager
    @BindView(R2.id.viewPager)
    ViewPager2 viewPager;

    /**
     * Not set at construction; only the ARouter inject call in init assigns it.
     */
    @Autowired(name = "param")
    String params;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_my_common;
    }

    @Override
    protected void init() {
        super.init();
        initStatusBar();
        //- 0> 使用ARouter进行参数提取
        ARouter.getInstance().inject(this);
        BaseViewPager2Adapter adapter = new BaseViewPager2Adapter(this);
        IndicatorUtil indicatorUtil = new IndicatorUtil(this);
        // params is read right after the inject call above assigns it; a value matching no case
        // leaves the adapter without fragments and no titles set.
        switch (params) {
            case "/my/live":
                //- 2> 设置单个fragment,用于显示直播
                Fragment fragment1 = new SingleLiveFragment();
                // Both tabs reuse SingleLiveFragment and differ only by the serializable "type"
                // argument: landscape for the first tab, portrait for the second.
                Bundle liveBundle = new Bundle();
                liveBundle.putSerializable("type", LiveType.LANDSCAPE);
                fragment1.setArguments(liveBundle);
                Fragment fragment2 = new SingleLiveFragment();
                Bundle liveBundle1 = new Bundle();
                liveBundle1.putSerializable("type", LiveType.PORTRAIT);
                fragment2.setArguments(liveBundle1);
                adapter.addFragment(fragment1);
                adapter.addFragment(fragment2);
                //- 3> 设置选项卡的标题
                indicatorUtil.setTitles("横版直播", "竖版直播");
                break;
            case "/my/card":
                // The two fragments differ only by the int passed in; they are added in the same
                // order as the titles given to setTitles, so the first title labels the fragment
                // built with 1.
                adapter.addFragment(new CardTicketFragment(1));
                adapter.addFragment(new CardTicketFragment(2));
                indicatorUtil.setTitles("待使用", "已使用");
                break;
            case "/my/subscribe":
                adapter.addFragment(new SingleSubscribeFragment(1));
                adapter.addFragment(new SingleSubscribeFragment(0));
                indicatorUtil.setTitles("视听号", "临沂12345号");
                break;
            case "/my/message":
                adapter.addFragment(new MessageFragment(3));
                adapter.addFragment(new MessageFragment(4));
                indicatorUtil.setTitles("消息通知", "系统通知");
                break;
        }
        // Runs after the switch, whether or not a case filled the adapter and titles.
        indicatorUtil
                .setIndicator(indicator)
                .setViewPager(viewPager)
                .setAdapter(adapter)
                .showIndicator();
    }

    @OnClick(R2.id.img_back)
    void imgBack() {
        finish();
    }
}
