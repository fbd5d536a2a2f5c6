/*
 * Renders an advert widget as a set of child items: the feed type is TYPE_AD, and binding goes to
 * the inherited showItems with the card item layout and 0.
 */
package com.belbevik.core.common.adapter.widgets.ad;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.ad.ADBean;

/**
 * Row of advert cards ("ad").
 */
public class WidgetADMoreProvider extends BaseWidgetProvider<ADBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_AD;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, ADBean item) {
        showItems(helper, item, R.layout.core_layout_widget_item_card, 0);
    }
}
