/*
 * Maps TYPE_WIDGET_COMMON_TWO to the shared widget binding, and each bound item goes unchanged to
 * the inherited showItems.
 */
package com.belbevik.core.common.adapter.widgets.sport;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Two-column grid ("widget_common_two").
 */
public class WidgetSportProvider extends BaseWidgetProvider<CommonListBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_COMMON_TWO;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonListBean item) {
        // The only provider here that passes the tile item layout, and the only one that passes 2.
        showItems(helper, item, R.layout.core_layout_widget_item_tile, 2);
    }
}
