/*
 * Maps TYPE_WIDGET_SUBS_THREE to the shared widget binding, passing each item straight to the
 * inherited showItems without reading any of its fields.
 */
package com.belbevik.core.common.adapter.widgets.sdh;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Row of subscription accounts ("widget_subs_three").
 */
public class WidgetSdhProvider extends BaseWidgetProvider<CommonListBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_SUBS_THREE;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonListBean item) {
        // Card layout with 0, unlike the four-account grid, which passes the grid layout and 4.
        showItems(helper, item, R.layout.core_layout_widget_item_card, 0);
    }
}
