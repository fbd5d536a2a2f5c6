/*
 * Binds a CommonListBean widget tagged TYPE_WATER_IMAGE through the inherited showItems with the
 * tile item layout and 2. WidgetLiveVerticalDetailProvider passes the same pair, and
 * WidgetCityProvider passes the same layout with 3.
 */
package com.belbevik.core.common.adapter.widgets.ad;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Two-column grid of images ("widget_grid").
 */
public class WidgetWaterFallImageProvider extends BaseWidgetProvider<CommonListBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WATER_IMAGE;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonListBean item) {
        showItems(helper, item, R.layout.core_layout_widget_item_tile, 2);
    }
}
