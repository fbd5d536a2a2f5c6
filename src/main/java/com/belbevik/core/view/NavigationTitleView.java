/*
 * Renders one pager tab title as a single-line centred text in the title typeface, switching
 * colour and size when the indicator calls onSelected or onDeselected. The index and count
 * arguments are ignored. The swipe-progress hooks do nothing, so a tab jumps between its two
 * styles rather than blending while pages scroll.
 */
package com.belbevik.core.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.belbevik.core.R;
import com.belbevik.core.util.SDTypeFaces;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title: title font, larger and in the accent colour while selected.
 */
public class NavigationTitleView extends AppCompatTextView implements IPagerTitleView {

    public NavigationTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = getResources().getDimensionPixelSize(R.dimen.column_tab_padding);
        setPadding(padding, 0, padding, 0);
        SDTypeFaces.setTitleTypeface(this);
        // Starts every tab in the deselected style, normal colour at 15sp, until the navigator
        // selects one.
        onDeselected(0, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(ContextCompat.getColor(getContext(), R.color.column_tab_selected));
        // Sizes are in sp, so they follow the user's font scale: 17sp when selected against 15sp
        // when not.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(ContextCompat.getColor(getContext(), R.color.column_tab_normal));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
