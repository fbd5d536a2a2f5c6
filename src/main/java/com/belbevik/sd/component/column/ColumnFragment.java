/*
 * Tab screen for a list of ChannelData. A CommonNavigator draws one clickable title per channel
 * inside the MagicIndicator. CustomVPHelper links the indicator to the ViewPager2, and the same
 * list becomes the page data of NewsFragmentAdapter. The list comes only through the constructor
 * that takes it; both the title count and the pages read that one field.
 */
package com.belbevik.sd.component.column;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belbevik.component_live.CommonPagerIndicator;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.util.CustomVPHelper;
import com.belbevik.core.view.NavigationTitleView;
import com.belbevik.core.view.ViewPager2;
import com.belbevik.sd.R;
import com.belbevik.sd.R2;
import com.belbevik.sd.component.main.news.NewsFragmentAdapter;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColumnFragment extends BaseFragment {
    @BindView(R2.id.newsIndicator)
    MagicIndicator newsIndicator;
    @BindView(R2.id.newsViewpager)
    ViewPager2 newsViewpager;

    public ColumnFragment(List<ChannelData> mDataList) {
        this.mDataList = mDataList;
    }

    /**
     * With this constructor mDataList stays null and the navigator reports zero tabs.
     */
    public ColumnFragment() {
    }

    List<ChannelData> mDataList;

    NewsFragmentAdapter newsFragmentAdapter;
    CommonNavigator commonNavigator;

    @BindView(R2.id.newsTop)
    RelativeLayout newsTop;

    @Override
    protected void initView() {
        // The reused news layout's top bar is hidden in this screen.
        newsTop.setVisibility(View.GONE);
        newsFragmentAdapter = new NewsFragmentAdapter(this);
        newsViewpager.setAdapter(newsFragmentAdapter);
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero titles instead of throwing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                NavigationTitleView simplePagerTitleView = new NavigationTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index).getCatename());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Scrolling is animated only when the target tab is adjacent. Example:
                        // from 0 to 1 it animates (distance 1), from 0 to 3 it jumps.
                        newsViewpager.setCurrentItem(index, Math.abs(newsViewpager.getCurrentItem() - index) <= 1);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new CommonPagerIndicator(context);
            }

        });
        newsIndicator.setNavigator(commonNavigator);
        // Linking happens after setNavigator so the helper works with the navigator just
        // installed.
        CustomVPHelper.bind(newsIndicator, newsViewpager);
        // Pages are filled last, from the same list the titles use, so titles and pages stay
        // index-aligned.
        newsFragmentAdapter.setData(mDataList);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_news;
    }

    /**
     * This screen has no view model of its own.
     */
    @Override
    protected void initViewModel() {

    }
}
