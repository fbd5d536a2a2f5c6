/*
 * Shows two subscription tabs: a pager adapter receives two SingleSubscribeFragment instances as
 * one list. IndicatorUtil then links the titles, indicator, pager and adapter in a chain ending in
 * showIndicator. Fragments are set in one setFragments call rather than added one by one, and the
 * activity has no back handler of its own.
 */
package com.belbevik.component_users.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.SingleSubscribeFragment;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.base.BaseViewPager2Adapter;
import com.belbevik.core.indicator.IndicatorUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 订阅入口
 */
@Route(path = "/my/subscribe")
public class MySubscribeAty extends BaseAty {

    //选项卡
    @BindView(R2.id.indicator)
    MagicIndicator indicator;
    //viewPager
    @BindView(R2.id.viewPager)
    ViewPager2 viewPager;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_my_subscribe;
    }

    @Override
    protected void init() {
        super.init();
        //- 1> 创建ViewPager2 适配器
        BaseViewPager2Adapter adapter = new BaseViewPager2Adapter(this);
        //- 2> 添加两个对象
        List<Fragment> fragmentList = new ArrayList<>();
        // The constructor int is the only difference between the two tabs: the first gets 1 and
        // the second 0, matching the order of the titles below.
        fragmentList.add(new SingleSubscribeFragment(1));
        fragmentList.add(new SingleSubscribeFragment(0));
        adapter.setFragments(fragmentList);
        //- 3> 添加两个标题
        IndicatorUtil indicatorUtil = new IndicatorUtil(this);
        // showIndicator comes last, after the indicator, pager and adapter are all set on the
        // util.
        indicatorUtil.setTitles("视听号", "临沂12345号")
                .setIndicator(indicator)
                .setViewPager(viewPager)
                .setAdapter(adapter)
                .showIndicator();
    }
}
