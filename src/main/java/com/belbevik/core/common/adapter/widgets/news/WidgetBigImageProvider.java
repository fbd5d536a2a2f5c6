/*
 * Binds a NewsBean tagged TYPE_TEXT_ZT into the big-image news layout with the inherited bindNews.
 * Its layout and binding are identical to WidgetArticleLarge0Provider's; only its view type
 * differs.
 */
package com.belbevik.core.common.adapter.widgets.news;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;

/**
 * Topic with a large image ("special").
 */
public class WidgetBigImageProvider extends BaseWidgetProvider<NewsBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_TEXT_ZT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.core_layout_widget_news_big_image;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, NewsBean item) {
        bindNews(helper, item);
    }
}
