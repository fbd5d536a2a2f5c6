/*
 * Binds a WidgetFunctionsList, a CommonListBean subclass with no members of its own, tagged
 * TYPE_WIDGET_FUNCTIONS. It binds through the inherited showItems with the grid item layout and 4,
 * the same arguments as the medal and department grids.
 */
package com.belbevik.core.common.adapter.widgets.nav;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.nav.WidgetFunctionsList;

/**
 * Grid of function entries ("widget_functions").
 */
public class WidgetsTopNavProvider extends BaseWidgetProvider<WidgetFunctionsList> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_FUNCTIONS;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, WidgetFunctionsList item) {
        showItems(helper, item, R.layout.core_layout_widget_item_grid, 4);
    }
}
