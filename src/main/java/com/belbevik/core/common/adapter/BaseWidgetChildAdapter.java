package com.belbevik.core.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Base of the inner lists of a widget.
 */
public abstract class BaseWidgetChildAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseWidgetChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Gives the first card of a row its left margin.
     */
    public void setLeftSpace(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = (int) (12 * view.getResources().getDisplayMetrics().density);
        view.setLayoutParams(params);
    }
}
