/*
 * Renders reporter rows typed to JournalistSearchBean, which adds nothing to CommonListBean. All
 * binding is delegated to the inherited showItems.
 */
package com.belbevik.core.common.adapter.widgets.reporter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.politics.bean.JournalistSearchBean;

/**
 * Row of reporters ("widget_subs_one").
 */
public class WidgetReporterProvider extends BaseWidgetProvider<JournalistSearchBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_SUBS_ONE;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, JournalistSearchBean item) {
        // Same card layout and 0 as the radio and TV providers; only the view type and the item
        // class differ.
        showItems(helper, item, R.layout.core_layout_widget_item_card, 0);
    }
}
