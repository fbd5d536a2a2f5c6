/*
 * Builds a page-change callback that passes every scroll, selection and scroll-state event
 * straight to a MagicIndicator. bind registers that callback on the core ViewPager2, and follow
 * hands out the bare callback for callers who register it on a pager themselves.
 */
package com.belbevik.core.util;

import com.belbevik.core.view.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Keeps a MagicIndicator in step with the core ViewPager2.
 */
public class CustomVPHelper {

    /**
     * The indicator is updated only from this point on, so it should be bound before the user
     * starts paging.
     */
    public static void bind(final MagicIndicator indicator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(follow(indicator));
    }

    /** A page callback that moves the indicator with the pages of any ViewPager2. */
    public static androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback follow(final MagicIndicator indicator) {
        return new androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Values pass through unchanged; the indicator works out the in-between position
                // itself from the position and offset.
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        };
    }
}
