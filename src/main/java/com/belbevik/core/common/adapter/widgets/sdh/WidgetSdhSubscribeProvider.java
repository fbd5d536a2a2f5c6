/*
 * Maps TYPE_WIDGET_SUBS_FOUR to the shared widget binding. Like the other list widgets, it keeps
 * no state and defers all work to showItems.
 */
package com.belbevik.core.common.adapter.widgets.sdh;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Grid of subscription accounts ("widget_subs_four").
 */
public class WidgetSdhSubscribeProvider extends BaseWidgetProvider<CommonListBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_SUBS_FOUR;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonListBean item) {
        // The only provider here that uses the grid item layout, and the only one that passes 4.
        showItems(helper, item, R.layout.core_layout_widget_item_grid, 4);
    }
}
