/*
 * Binds a CommonListBean widget tagged TYPE_OSPS_GOVASK through the inherited showItems with the
 * row item layout and 1. WidgetCivilizationProvider and WidgetPoliticsNetProvider use the same
 * arguments.
 */
package com.belbevik.core.common.adapter.widgets.politics;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Government questions ("osps_govask"; also every unknown type).
 */
public class WidgetPoliticsProvider extends BaseWidgetProvider<CommonListBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_OSPS_GOVASK;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonListBean item) {
        showItems(helper, item, R.layout.core_layout_widget_item_row, 1);
    }
}
