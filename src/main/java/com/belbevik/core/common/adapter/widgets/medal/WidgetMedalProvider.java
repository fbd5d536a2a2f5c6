/*
 * Binds a MedalBean, a CommonListBean subclass with no members of its own, tagged
 * TYPE_WIDGET_MEDAL. It binds through the inherited showItems with the grid item layout and 4,
 * matching the department and function grids.
 */
package com.belbevik.core.common.adapter.widgets.medal;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.medal.MedalBean;

/**
 * Grid of medals ("widget_medal_list").
 */
public class WidgetMedalProvider extends BaseWidgetProvider<MedalBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_MEDAL;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, MedalBean item) {
        showItems(helper, item, R.layout.core_layout_widget_item_grid, 4);
    }
}
