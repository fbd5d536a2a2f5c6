/*
 * Binds a CommonListBean widget tagged TYPE_WIDGET_COMMON_THREE through the inherited showItems
 * with the tile item layout and 3. It differs from WidgetWaterFallImageProvider only in its view
 * type and that number.
 */
package com.belbevik.core.common.adapter.widgets.city;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Three-column grid ("widget_common_three").
 */
public class WidgetCityProvider extends BaseWidgetProvider<CommonListBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_COMMON_THREE;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonListBean item) {
        showItems(helper, item, R.layout.core_layout_widget_item_tile, 3);
    }
}
