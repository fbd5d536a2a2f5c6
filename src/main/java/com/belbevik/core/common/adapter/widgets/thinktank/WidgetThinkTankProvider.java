/*
 * Maps TYPE_WIDGET_SUBS_SIX to the shared widget binding; the item goes unchanged to showItems,
 * which the base class supplies.
 */
package com.belbevik.core.common.adapter.widgets.thinktank;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Think-tank articles ("widget_subs_six").
 */
public class WidgetThinkTankProvider extends BaseWidgetProvider<CommonListBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_SUBS_SIX;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonListBean item) {
        // Same row layout and 1 as WidgetNewsSDHProvider, so the two widget types pass identical
        // arguments apart from the item.
        showItems(helper, item, R.layout.core_layout_widget_item_row, 1);
    }
}
