/*
 * Binds a WidgetLiveListBeanParent, a CommonListBean subclass with no members of its own, tagged
 * TYPE_WIDGET_DAYLIVE. It binds through the inherited showItems with the row item layout and 1.
 */
package com.belbevik.core.common.adapter.widgets.live;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.live.WidgetLiveListBeanParent;

/**
 * Live programmes of the day ("widget_dayLive").
 */
public class WidgetLiveListProvider extends BaseWidgetProvider<WidgetLiveListBeanParent> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_DAYLIVE;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, WidgetLiveListBeanParent item) {
        showItems(helper, item, R.layout.core_layout_widget_item_row, 1);
    }
}
