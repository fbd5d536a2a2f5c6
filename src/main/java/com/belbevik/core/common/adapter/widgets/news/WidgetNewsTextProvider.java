/*
 * Binds a NewsBean tagged TYPE_TEXT_NEWS into the text news layout through the inherited bindNews.
 * It is the only news provider here using that layout, and it adds no binding after bindNews.
 */
package com.belbevik.core.common.adapter.widgets.news;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;

/**
 * Article without image ("article-5").
 */
public class WidgetNewsTextProvider extends BaseWidgetProvider<NewsBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_TEXT_NEWS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.core_layout_widget_news_text;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, NewsBean item) {
        bindNews(helper, item);
    }
}
