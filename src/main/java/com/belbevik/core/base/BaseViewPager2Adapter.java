/*
 * Feeds ViewPager2 from a list of fragments: the page count is the list's size, and each position
 * returns the fragment stored at that index.
 */
package com.belbevik.core.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 pages over a plain list of fragments.
 */
public class BaseViewPager2Adapter extends FragmentStateAdapter {
    /**
     * setFragments keeps the caller's list itself, so later edits to that list change the pages;
     * neither add method notifies the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public BaseViewPager2Adapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance rather than a new one; a position outside the list throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
