/*
 * Shows a two-tab screen: two FocusAndFansFragment instances, one for "fans" and one for "focus",
 * are added to a pager adapter and handed with matching titles to the base class's
 * initIndicatorAndViewPager2. The back image finishes the activity.
 */
package com.belbevik.component_users.ui;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbevik.component_users.FocusAndFansFragment;
import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.base.BaseViewPager2Adapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 进入我的页面下的关注的粉丝入口文件
 * 包含视图：
 * 列表
 * 当前文件主要处理两个视图的显示
 */
public class MyFocusFansAty extends BaseAty {

    //选项卡
    @BindView(R2.id.indicator)
    MagicIndicator indicator;
    //viewPager
    @BindView(R2.id.viewPager)
    ViewPager2 viewPager;
    /**
     * Filled in init in the same order as the fragments are added, so index 0 labels the "fans"
     * fragment and index 1 the "focus" one.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.aty_my_focus_fans;
    }

    @Override
    protected void init() {
        super.init();
        titles.add("粉丝");
        titles.add("关注");
        BaseViewPager2Adapter adapter = new BaseViewPager2Adapter(this);
        // Each tab's FocusAndFansFragment is told which list it shows.
        adapter.addFragment(FocusAndFansFragment.newInstance("fans"));
        adapter.addFragment(FocusAndFansFragment.newInstance("focus"));
        // Titles and adapter are passed together here, both holding two entries in the same order.
        initIndicatorAndViewPager2(titles, indicator, viewPager, adapter, false);
    }

    @OnClick(R2.id.img_back)
    void imgBack() {
        finish();
    }
}
