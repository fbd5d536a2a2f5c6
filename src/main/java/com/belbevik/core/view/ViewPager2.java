/*
 * Wraps an androidx ViewPager2 in a FrameLayout that it fills completely. The adapter, current
 * item, offscreen limit and page-callback calls are all forwarded to it. Because it shares the
 * androidx class name, the androidx widget is written with its full name throughout.
 */
package com.belbevik.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belbevik.core.view.adapter.FragmentStateAdapter;

/**
 * Horizontal pager of fragment pages, hosting an androidx ViewPager2.
 */
public class ViewPager2 extends FrameLayout {
    private final androidx.viewpager2.widget.ViewPager2 pager;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new androidx.viewpager2.widget.ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Accepts only the core FragmentStateAdapter subclass, so every page is a fragment.
     */
    public void setAdapter(FragmentStateAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        // The androidx one-argument form scrolls smoothly; the two-argument form below can jump
        // instead.
        pager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    public void setOffscreenPageLimit(int limit) {
        // androidx accepts only 1 or more here, or its default-limit constant.
        pager.setOffscreenPageLimit(limit);
    }

    public void registerOnPageChangeCallback(androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
    }
}
