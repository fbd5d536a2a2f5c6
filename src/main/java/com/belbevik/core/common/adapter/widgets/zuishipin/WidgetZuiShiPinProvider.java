/*
 * Maps TYPE_COMMON_HORIZONTAL_LIVE to the shared widget binding, passing each item unchanged to
 * the inherited showItems.
 */
package com.belbevik.core.common.adapter.widgets.zuishipin;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Row of videos ("widget_live_horizontal").
 */
public class WidgetZuiShiPinProvider extends BaseWidgetProvider<CommonListBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_COMMON_HORIZONTAL_LIVE;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonListBean item) {
        // Card layout with 0 matches the radio, TV, reporter and three-account providers; only the
        // view type sets this one apart.
        showItems(helper, item, R.layout.core_layout_widget_item_card, 0);
    }
}
