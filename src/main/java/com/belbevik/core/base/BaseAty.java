package com.belbevik.core.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.indicator.IndicatorUtil;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.SDTypeFaces;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity base. With a getContentViewId() it sets the layout, binds ButterKnife, sets the status
 * bar and calls init(); others set their layout themselves. The font-size style chosen in the
 * settings (MMKV "fontTheme") is applied to every screen started after the choice.
 */
public class BaseAty extends AppCompatActivity {
    protected MMKV mmkv = MMKV.defaultMMKV();
    protected Gson gson = new Gson();
    protected Unbinder bind;
    protected ImmersionBar immersionBar;

    protected int getContentViewId() {
        return 0;
    }

    protected void init() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int fontTheme = mmkv.decodeInt("fontTheme", 0);
        if (fontTheme != 0) setTheme(fontTheme);
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        if (getContentViewId() != 0) {
            setContentView(getContentViewId());
            bind = ButterKnife.bind(this);
            initStatusBar();
            init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) bind.unbind();
    }

    /** White status bar with dark icons, content below it. */
    protected void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    protected void setTitleTypeface(TextView textView) {
        SDTypeFaces.setTitleTypeface(textView);
    }

    protected <T extends ViewModel> T getAtyScopeVM(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    protected <T extends ViewModel> T getAppScopeVM(Class<T> modelClass) {
        return BaseVMProvider.getAppVM(modelClass);
    }

    /** A push message whose extras carry "opentype" and "param" opens that content. */
    protected void dealMobPush(Bundle bundle) {
        String opentype = bundle.getString("opentype");
        if (!TextUtils.isEmpty(opentype)) {
            AtyIntent.to(opentype, bundle.getString("param"));
        }
    }

    /** Tabs over a ViewPager2 of the adapter's pages; the titles follow the pages by position. */
    protected void initIndicatorAndViewPager2(List<String> titles, MagicIndicator indicator, ViewPager2 viewPager,
                                              BaseViewPager2Adapter adapter, boolean userInput) {
        new IndicatorUtil(this).setTitles(titles.toArray(new String[0])).setIndicator(indicator)
                .setViewPager(viewPager).setAdapter(adapter).showIndicator();
        viewPager.setUserInputEnabled(userInput);
    }
}
