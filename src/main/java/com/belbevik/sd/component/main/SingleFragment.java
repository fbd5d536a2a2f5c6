/*
 * Shows three fixed titled pages in a ViewPager2 under a MagicIndicator title strip, with a
 * special typeface on the header text. Every page is a TopFragment built from a ChannelData that
 * differs only by position. All setup happens in initView: injection, typeface, titles, then the
 * strip and the pager. Title clicks select pages, and page callbacks update the strip.
 */
package com.belbevik.sd.component.main;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.component_live.CommonPagerIndicator;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.util.SDTypeFaces;
import com.belbevik.core.view.NavigationTitleView;
import com.belbevik.sd.R;
import com.belbevik.sd.component.main.top.TopFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SingleFragment extends BaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager2;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Fixed list that sets both the title count and the page count, so adding a title adds a page.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_yimeng;
    }

    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        SDTypeFaces.setTitleTypeface(txtTitle);
        // The titles must be added before initIndicator, because the navigator and the pager read
        // their counts from this list.
        titles.add("临沂状况");
        titles.add("影像临沂");
        titles.add("图说临沂");
        initIndicator();
    }

    /**
     * Left empty; this screen has no view model and does all its setup in initView.
     */
    @Override
    protected void initViewModel() {

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null || titles.size() <= 0 ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                NavigationTitleView simplePagerTitleView = new NavigationTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                // Clicking a title jumps to the page at the same index, since titles and pages
                // share one count.
                simplePagerTitleView.setOnClickListener(v -> viewPager2.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new CommonPagerIndicator(context);
            }
        });
        indicator.setNavigator(commonNavigator);
        PagerAdapter pagerAdapter = new PagerAdapter(this);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2.setAdapter(pagerAdapter);
        // Keeps the indicator in step when the user swipes instead of tapping a title.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                indicator.onPageScrollStateChanged(state);
            }
        });
    }

    class PagerAdapter extends FragmentStateAdapter {

        public PagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page gets the same type and parameter and differs only in the position passed
            // to ChannelData, so page 2 gets position 2 with the same "heads" settings as page 0.
            ChannelData data = new ChannelData(position, "heads");
            data.setType("heads");
            data.setParam("101730");
            return new TopFragment(data);
        }

        @Override
        public int getItemCount() {
            // Zero pages when titles is null or empty; otherwise three.
            return titles == null || titles.size() <= 0 ? 0 : titles.size();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
