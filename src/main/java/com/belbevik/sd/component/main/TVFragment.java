/*
 * Shows a three-page ViewPager2 of picks, TV and radio under a MagicIndicator title strip.
 * initView builds the page list, the strip and the pager; initViewModel gets an app-scope
 * TVRadioViewModel. When the TV or radio page is selected, its column type is posted to that view
 * model's typeLiveData. Hiding the fragment closes the floating window and pauses the first two
 * pages; showing it again resumes them if they are visible.
 */
package com.belbevik.sd.component.main;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.component_live.CommonPagerIndicator;
import com.belbevik.component_tv.entity.TVTypeEntity;
import com.belbevik.component_tv.fragment.CarefulChosenFragment;
import com.belbevik.component_tv.fragment.TVAndRadioFragment;
import com.belbevik.component_tv.vm.TVRadioViewModel;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.common.TVColumnType;
import com.belbevik.core.view.FloatWindowView;
import com.belbevik.core.view.NavigationTitleView;
import com.belbevik.sd.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TVFragment extends BaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    /**
     * One entry per page, in page order; the pager and the strip both take their count from it.
     */
    private List<TVTypeEntity> tvTypeList = new ArrayList<TVTypeEntity>();
    private String[] titles = {"精选", "电视", "广播"};

    private TVRadioViewModel tvRadioViewModel;
    private PagerAdapter pagerAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_tv;
    }

    @Override
    protected void initView() {
        // Entries 0 and 1 both carry TVColumnType.TV, but page 0 never uses its type because
        // createFragment builds it directly.
        tvTypeList.add(new TVTypeEntity(100, titles[0], TVColumnType.TV));
        tvTypeList.add(new TVTypeEntity(1, titles[1], TVColumnType.TV));
        tvTypeList.add(new TVTypeEntity(2, titles[2], TVColumnType.RADIO));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tvTypeList == null ? 0 : tvTypeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int finalPosition) {
                NavigationTitleView simplePagerTitleView = new NavigationTitleView(context);
                simplePagerTitleView.setText(tvTypeList.get(finalPosition).getTitle());
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(finalPosition));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new CommonPagerIndicator(context);
            }
        });
        indicator.setNavigator(commonNavigator);
        pagerAdapter = new PagerAdapter(this);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicator.onPageSelected(position);
                // Page 0 posts nothing, so typeLiveData keeps the last TV or radio value.
                // postValue delivers the value on the main thread later, not at once.
                if (position == 1) {//电视
                    tvRadioViewModel.typeLiveData.postValue(TVColumnType.TV);
                } else if (position == 2) {//广播
                    tvRadioViewModel.typeLiveData.postValue(TVColumnType.RADIO);
                }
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

    @Override
    protected void initViewModel() {
        // This is the only place tvRadioViewModel is assigned, and the page callback needs it for
        // positions 1 and 2.
        tvRadioViewModel = getAppScopeVM(TVRadioViewModel.class);
    }


    class PagerAdapter extends FragmentStateAdapter {

        public PagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            // Page 0 is built directly; pages 1 and 2 come from the "/tv_radio/list" route with
            // their entry's type, e.g. RADIO for page 2.
            return position == 0 ? new CarefulChosenFragment() : (Fragment) ARouter.getInstance().build("/tv_radio/list").withSerializable("type", tvTypeList.get(position).getType()).navigation();

        }

        @Override
        public int getItemCount() {
            return tvTypeList == null ? 0 : tvTypeList.size();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "onHiddenChanged: " + hidden);
        if (hidden) {
            FloatWindowView.newInstance(getActivity()).close();
        } else {
            // "f0" and "f1" are the first two pages' tags: the "f" prefix plus the position.
            // Showing this fragment does not resume them, so each is resumed here when visible.
            CarefulChosenFragment f0 = (CarefulChosenFragment) getChildFragmentManager().findFragmentByTag("f0");
            if (f0 != null && !f0.isHidden() && f0.isVisible()) {
                f0.onResume();
            }
            // This cast needs the page at position 1 to be a TVAndRadioFragment.
            TVAndRadioFragment frag = (TVAndRadioFragment) getChildFragmentManager().findFragmentByTag("f1");
            if (frag != null && !frag.isHidden() && frag.isVisible()) {
                frag.onResume();
            }
        }
        // Runs after the float window is closed: the first two pages are paused if they exist,
        // whether or not they are visible. The page at position 2 is not touched.
        if (hidden) {
            CarefulChosenFragment f0 = (CarefulChosenFragment) getChildFragmentManager().findFragmentByTag("f0");
            TVAndRadioFragment f1 = (TVAndRadioFragment) getChildFragmentManager().findFragmentByTag("f1");
            if (f0 != null) {
                f0.onPause();
            }
            if (f1 != null) {
                f1.onPause();
            }
        }
    }
}
