/*
 * Presents live streams in two tabs, landscape then portrait, each a SingleLiveFragment told its
 * orientation through a "type" argument. init sets the title and fills the titles list and the
 * pager adapter in matching order. Both are then passed to the base class's
 * initIndicatorAndViewPager2, and the back image closes the activity.
 */
package com.belbevik.component_users.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.OnClick;

import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.SingleLiveFragment;
import com.belbevik.component_users.entity.LiveType;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.base.BaseViewPager2Adapter;
import com.belbevik.core.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

@Route(path = "/my/live")
public class MyLiveAty extends BaseAty {

    //标题
    @BindView(R2.id.titleBar)
    TitleBar titleBar;
    //选项卡
    @BindView(R2.id.indicator)
    MagicIndicator indicator;
    //viewPager
    @BindView(R2.id.viewPager)
    ViewPager2 viewPager;
    /**
     * Filled in init in the same order as the fragments, so index 0 labels the landscape tab and
     * index 1 the portrait one.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.aty_my_live;
    }

    @Override
    protected void init() {
        super.init();
        //- 1> 设置标题
        titleBar.setMiddleTitle("我的直播");
        //- 2> 选项卡数据
        titles.add("横版直播");
        titles.add("竖版直播");
        //- 3> ViewPager2 适配器
        BaseViewPager2Adapter adapter = new BaseViewPager2Adapter(this);
        //- 4> 加载页面
        Fragment fragment1 = new SingleLiveFragment();
        Bundle liveBundle = new Bundle();
        // This argument is the only difference between the two fragment instances; LiveType is
        // stored as a Serializable under the key "type".
        liveBundle.putSerializable("type", LiveType.LANDSCAPE);
        fragment1.setArguments(liveBundle);
        Fragment fragment2 = new SingleLiveFragment();
        Bundle liveBundle1 = new Bundle();
        liveBundle1.putSerializable("type", LiveType.PORTRAIT);
        fragment2.setArguments(liveBundle1);
        // Add order sets page order and matches the titles: landscape first, portrait second.
        adapter.addFragment(fragment1);
        adapter.addFragment(fragment2);
        initIndicatorAndViewPager2(titles, indicator, viewPager, adapter, false);
    }

    @OnClick(R2.id.img_back)
    void imgBack() {
        finish();
    }
}
