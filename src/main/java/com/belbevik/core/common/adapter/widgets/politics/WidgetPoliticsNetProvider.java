/*
 * Binds a JournalistBeanNew widget tagged TYPE_POLITICS_NET through the inherited showItems with
 * the row item layout and 1. WidgetPoliticsProvider uses the same arguments for a plain
 * CommonListBean.
 */
package com.belbevik.core.common.adapter.widgets.politics;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.politics.bean.JournalistBeanNew;

/**
 * Questions to the government ("widget_govask").
 */
public class WidgetPoliticsNetProvider extends BaseWidgetProvider<JournalistBeanNew> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_POLITICS_NET;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, JournalistBeanNew item) {
        showItems(helper, item, R.layout.core_layout_widget_item_row, 1);
    }
}
