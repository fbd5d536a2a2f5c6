/*
 * Binds a LiveListDetailBean, a CommonListBean subclass with no members of its own, tagged
 * TYPE_COMMON_VERTICAL_LIVE. It binds through the inherited showItems with the tile item layout
 * and 2, as WidgetWaterFallImageProvider does.
 */
package com.belbevik.core.common.adapter.widgets.livedetail;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.livedetail.LiveListDetailBean;

/**
 * Grid of live rooms ("widget_live_vertical").
 */
public class WidgetLiveVerticalDetailProvider extends BaseWidgetProvider<LiveListDetailBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_COMMON_VERTICAL_LIVE;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, LiveListDetailBean item) {
        showItems(helper, item, R.layout.core_layout_widget_item_tile, 2);
    }
}
