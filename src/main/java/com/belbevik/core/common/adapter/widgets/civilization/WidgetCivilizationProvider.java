/*
 * Binds a CommonListBean widget tagged TYPE_OSPS_ACTIVITY through the inherited showItems with the
 * row item layout and 1. The day-live, discussion and government-question providers pass the same
 * arguments.
 */
package com.belbevik.core.common.adapter.widgets.civilization;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Activities ("osps_activity").
 */
public class WidgetCivilizationProvider extends BaseWidgetProvider<CommonListBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_OSPS_ACTIVITY;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonListBean item) {
        showItems(helper, item, R.layout.core_layout_widget_item_row, 1);
    }
}
