/*
 * Builds a tab strip for a ViewPager2. The setters collect the titles, the MagicIndicator, the
 * pager and its adapter in any order, and showIndicator then wires them together. Each title view
 * switches the pager on click, and a page-change callback from CustomVPHelper moves the indicator
 * as the pager scrolls, so the two stay in step both ways. The indicator and the pager must be set
 * before showIndicator is called.
 */
package com.belbevik.core.indicator;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.belbevik.component_live.CommonPagerIndicator;
import com.belbevik.core.base.BaseViewPager2Adapter;
import com.belbevik.core.util.CustomVPHelper;
import com.belbevik.core.view.NavigationTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Joins tab titles, a MagicIndicator and a ViewPager2 of fragment pages.
 */
public class IndicatorUtil {
    private final Context context;
    /**
     * Empty by default, so without setTitles the navigator shows no tabs.
     */
    private String[] titles = new String[0];
    private MagicIndicator indicator;
    private ViewPager2 viewPager;
    private BaseViewPager2Adapter adapter;

    public IndicatorUtil(Context context) {
        this.context = context;
    }

    public IndicatorUtil setTitles(String... titles) {
        this.titles = titles;
        return this;
    }

    public IndicatorUtil setIndicator(MagicIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

    public IndicatorUtil setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    public IndicatorUtil setAdapter(BaseViewPager2Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public void showIndicator() {
        CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode spreads the titles across the indicator's width instead of scrolling them.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                NavigationTitleView title = new NavigationTitleView(context);
                title.setText(titles[index]);
                // index is captured per title, so clicking the third title selects page 2.
                title.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new CommonPagerIndicator(context);
            }
        });
        indicator.setNavigator(navigator);
        // The strip's tab count comes from titles.length alone, so the adapter should supply that
        // many pages.
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(CustomVPHelper.follow(indicator));
    }
}
