/*
 * Binds a CommonListBean widget tagged TYPE_OSPS_DEPARTMENT through the inherited showItems with
 * the grid item layout and 4. WidgetMedalProvider and WidgetsTopNavProvider pass the same
 * arguments, so only the view type tells the three apart.
 */
package com.belbevik.core.common.adapter.widgets.askpolitical;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Grid of departments to ask ("osps_department").
 */
public class WidgetAskPoliticalProvider extends BaseWidgetProvider<CommonListBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_OSPS_DEPARTMENT;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonListBean item) {
        showItems(helper, item, R.layout.core_layout_widget_item_grid, 4);
    }
}
