/*
 * Binds an article tagged TYPE_THREE_IAMGE_NEWS with the inherited bindNews, then uses Glide to
 * load its first three thumbnails into the three image views of the three-image layout.
 */
package com.belbevik.core.common.adapter.widgets.news;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;

/**
 * Article with three thumbnails ("article-2").
 */
public class WidgetNewsThreeImageProvider extends BaseWidgetProvider<NewsBean> {
    private static final int[] IMAGES = {R.id.news_image1, R.id.news_image2, R.id.news_image3};

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_THREE_IAMGE_NEWS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.core_layout_widget_news_three_image;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, NewsBean item) {
        bindNews(helper, item);
        // The loop runs over IMAGES rather than the thumbnail list, so the list must hold at least
        // three entries. With fewer, get(i) throws; extra entries are ignored.
        for (int i = 0; i < IMAGES.length; i++) {
            Glide.with(getContext()).load(item.getThumbnails().get(i)).placeholder(R.drawable.img_loading).into((ImageView) helper.getView(IMAGES[i]));
        }
    }
}
