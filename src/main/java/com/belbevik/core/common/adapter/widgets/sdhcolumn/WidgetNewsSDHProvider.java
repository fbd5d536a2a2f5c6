/*
 * Maps TYPE_SUB_LIST to the shared widget binding in BaseWidgetProvider; the class keeps no state
 * and reads nothing from the item itself.
 */
package com.belbevik.core.common.adapter.widgets.sdhcolumn;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Subscription articles ("widget_subs_lists", "article-101").
 */
public class WidgetNewsSDHProvider extends BaseWidgetProvider<CommonListBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_SUB_LIST;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonListBean item) {
        // Row layout with 1 are the same arguments WidgetThinkTankProvider passes for its own view
        // type.
        showItems(helper, item, R.layout.core_layout_widget_item_row, 1);
    }
}
