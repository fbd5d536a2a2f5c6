/*
 * Binds a CommonListBean widget tagged TYPE_CARD by passing it to the inherited showItems with the
 * card item layout and 0. WidgetADMoreProvider passes the same pair, so the two differ only in
 * view type and bean class.
 */
package com.belbevik.core.common.adapter.widgets.ad;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Row of cards ("widget_card").
 */
public class WidgetCardProvider extends BaseWidgetProvider<CommonListBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_CARD;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonListBean item) {
        showItems(helper, item, R.layout.core_layout_widget_item_card, 0);
    }
}
