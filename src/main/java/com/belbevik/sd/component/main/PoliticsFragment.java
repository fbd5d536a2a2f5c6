/*
 * Builds a swipeable tab screen from a tab list stored as JSON in MMKV, with a MagicIndicator
 * title strip over a ViewPager2. initView may swap the tab list passed to the constructor for the
 * stored one. initViewModel then keeps only the tabs marked as shown and builds the strip and the
 * pager from them. Each page is a PoliticsNetFragment fetched through ARouter and given its tab.
 * Title clicks move the pager and pager callbacks drive the strip, so the two stay in step. Hiding
 * the fragment closes the floating window; showing it again resumes the first page.
 */
package com.belbevik.sd.component.main;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.belbevik.component_live.CommonPagerIndicator;
import com.belbevik.component_politics.askPolitics.fragment.PoliticsNetFragment;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsSettingBean;
import com.belbevik.core.view.FloatWindowView;
import com.belbevik.core.view.NavigationTitleView;
import com.belbevik.sd.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class PoliticsFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;

    /**
     * Filled together with tabsList, so titles.get(i) is always the title of tabsList.get(i); both
     * adapters take their item count from titles.
     */
    private List<String> titles = new ArrayList<>();
    private List<PoliticsSettingBean.TabBean> tabsList = new ArrayList<>();//tab集合

    /**
     * Unfiltered source list, set by the second constructor and replaced by the stored settings
     * whenever they parse to a non-null bean.
     */
    private List<PoliticsSettingBean.TabBean> tab = new ArrayList<>();

    private PoliticsSettingBean mSettingBean;

    public PoliticsFragment() {
    }

    public PoliticsFragment(List<PoliticsSettingBean.TabBean> tab) {
        this.tab = tab;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_politics;
    }

    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        MMKV defaultMMKV = MMKV.defaultMMKV();
        // The stored string is decoded twice, once for the empty check and once for parsing. With
        // nothing stored, tab keeps what the constructor gave it; a parsed bean's tab list
        // replaces it even when that list is null.
        if (!TextUtils.isEmpty(defaultMMKV.decodeString("politicsSet"))){
            mSettingBean = GsonUtils.fromJson(defaultMMKV.decodeString("politicsSet"), PoliticsSettingBean.class);
            if (mSettingBean!=null){
                tab = mSettingBean.getTab();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            FloatWindowView.newInstance(getActivity()).close();
        }else{
            // FragmentStateAdapter tags each page "f" plus its item id, which by default is the
            // position, so "f0" is the first page. It is resumed by hand only when it exists, is
            // not hidden and is visible.
            PoliticsNetFragment frag = (PoliticsNetFragment) getChildFragmentManager().findFragmentByTag("f0");
            if(frag != null && !frag.isHidden() && frag.isVisible()){
                frag.onResume();
            }
        }
    }

    @Override
    protected void initViewModel() {
        //获取titles
        if (tab != null && tab.size() > 0) {
            tabsList.clear();
            // Hidden tabs are dropped: with tabs A (shown), B (hidden) and C (shown), tabsList
            // becomes [A, C], so page 1 shows C.
            for (int i = 0; i < tab.size(); i++) {//筛选是否隐藏
                PoliticsSettingBean.TabBean tabBean = tab.get(i);
                if (tabBean.isShow()) {
                    tabsList.add(tabBean);
                    titles.add(tabBean.getTitle());
                }
            }
            // Runs only when tab is non-empty, and then even if every tab is hidden, which gives a
            // strip and pager with zero items. A null or empty tab leaves both views without a
            // navigator or adapter.
            initIndicator();
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Zero when titles is null or empty, so the navigator builds no title views.
                return titles == null || titles.size() <= 0 ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                NavigationTitleView simplePagerTitleView = new NavigationTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                // index is a title's position, which matches the pager position because both
                // counts come from titles.
                simplePagerTitleView.setOnClickListener(v -> viewPager2.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new CommonPagerIndicator(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        PagerAdapter pagerAdapter = new PagerAdapter(this);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2.setAdapter(pagerAdapter);
        // Passes every scroll event to the indicator, so its highlight follows swipes as well as
        // title clicks.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 适配器
     */
    class PagerAdapter extends FragmentStateAdapter {

        public PagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {

            // The route gets the filtered tab and a one-based position, so page 0 is sent as 1.
            // The navigation result is cast, so the route must resolve to a PoliticsNetFragment.
            return (PoliticsNetFragment) ARouter.getInstance().build("/politics/frag/PoliticsNetFragment")
                    .withParcelable("/politics/frag/PoliticsNetFragment/TAB", tabsList.get(position)).withInt("/politics/frag/PoliticsNetFragment/POSITION", position + 1).navigation();
        }

        @Override
        public int getItemCount() {
            return titles == null || titles.size() <= 0 ? 0 : titles.size();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
