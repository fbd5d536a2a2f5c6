/*
 * Binds a WidgetNoticeList tagged TYPE_WIDGET_BULLETIN_TWO through the inherited showItems with
 * the text item layout and 2. It shares its bean class and layout with WidgetNoticeProvider, which
 * passes 1 instead.
 */
package com.belbevik.core.common.adapter.widgets.notice;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.notice.WidgetNoticeList;

/**
 * Notices in two columns ("widget_bulletin_two").
 */
public class WidgetTwoLinesNoticeProvider extends BaseWidgetProvider<WidgetNoticeList> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_BULLETIN_TWO;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, WidgetNoticeList item) {
        showItems(helper, item, R.layout.core_layout_widget_item_text, 2);
    }
}
