/*
 * Narrows the androidx fragment page adapter to the core type that ViewPager2.setAdapter takes;
 * subclasses still supply createFragment and getItemCount.
 */
package com.belbevik.core.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Fragment pages for the core ViewPager2.
 */
public abstract class FragmentStateAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {

    public FragmentStateAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }
}
