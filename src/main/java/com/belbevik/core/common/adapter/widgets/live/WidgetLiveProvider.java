/*
 * Binds a WidgetLiveBean, a CommonListBean subclass with no members of its own, tagged
 * TYPE_CHUANGQI_LIVE. It binds through the inherited showItems with the card item layout and 0, as
 * the card and advert rows do.
 */
package com.belbevik.core.common.adapter.widgets.live;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.live.WidgetLiveBean;

/**
 * Row of live streams ("chuangqi_live").
 */
public class WidgetLiveProvider extends BaseWidgetProvider<WidgetLiveBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_CHUANGQI_LIVE;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, WidgetLiveBean item) {
        showItems(helper, item, R.layout.core_layout_widget_item_card, 0);
    }
}
