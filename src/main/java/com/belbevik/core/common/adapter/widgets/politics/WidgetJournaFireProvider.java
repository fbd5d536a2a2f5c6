/*
 * Binds a JournaTopBean widget tagged TYPE_JOURNA_FIRE through the inherited showItems with the
 * row item layout and 1. The activity, day-live and government-question providers pass the same
 * layout and number.
 */
package com.belbevik.core.common.adapter.widgets.politics;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.politics.bean.JournaTopBean;

/**
 * Hot discussions ("widget_discussion").
 */
public class WidgetJournaFireProvider extends BaseWidgetProvider<JournaTopBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_JOURNA_FIRE;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, JournaTopBean item) {
        showItems(helper, item, R.layout.core_layout_widget_item_row, 1);
    }
}
