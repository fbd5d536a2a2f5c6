/*
 * Binds a NewsBean tagged TYPE_ONE_IAMGE_NEWS into the one-image news layout through the inherited
 * bindNews. WidgetNewsListVideoProvider and WidgetOneImageProvider use the same layout and call
 * under other view types.
 */
package com.belbevik.core.common.adapter.widgets.news;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;

/**
 * Article with one image ("article", "article-0", "article-100").
 */
public class WidgetNewsOneImageProvider extends BaseWidgetProvider<NewsBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_ONE_IAMGE_NEWS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.core_layout_widget_news_one_image;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, NewsBean item) {
        bindNews(helper, item);
    }
}
