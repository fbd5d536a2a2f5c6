/*
 * Binds a WidgetNoticeList tagged TYPE_WIDGET_BULLETIN through the inherited showItems with the
 * text item layout and 1. WidgetTwoLinesNoticeProvider takes the same bean and layout but passes
 * 2.
 */
package com.belbevik.core.common.adapter.widgets.notice;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.notice.WidgetNoticeList;

/**
 * Notices, one line each ("widget_bulletin").
 */
public class WidgetNoticeProvider extends BaseWidgetProvider<WidgetNoticeList> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_BULLETIN;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, WidgetNoticeList item) {
        showItems(helper, item, R.layout.core_layout_widget_item_text, 1);
    }
}
