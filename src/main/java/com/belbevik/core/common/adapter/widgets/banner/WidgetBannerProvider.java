/*
 * Shows an ADBean's slides as a paged carousel. The widget's RecyclerView gets a PagerSnapHelper
 * once, then a fresh child adapter that draws each WidgetBannerBean into a Top4SImgView. Binding
 * runs again whenever the feed rebinds the holder, so each bind replaces both the adapter and its
 * data.
 */
package com.belbevik.core.common.adapter.widgets.banner;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetChildAdapter;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.ad.ADBean;
import com.belbevik.core.view.Top4SImgView;

/**
 * Image carousel ("widget_slide_img"), one Top4SImgView per slide.
 */
public class WidgetBannerProvider extends BaseWidgetProvider<ADBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_SLIDE_IMG;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, ADBean item) {
        RecyclerView recyclerView = helper.getView(R.id.widget_common_recycle);
        // A PagerSnapHelper installs itself as the fling listener, so a non-null listener means
        // this recycled view already has one. Attaching a second helper would throw
        // IllegalStateException.
        if (recyclerView.getOnFlingListener() == null) {
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
        BaseWidgetChildAdapter<WidgetBannerBean, BaseViewHolder> adapter = new BaseWidgetChildAdapter<WidgetBannerBean, BaseViewHolder>(R.layout.core_layout_widget_banner_img) {
            @Override
            protected void convert(BaseViewHolder holder, WidgetBannerBean bean) {
                ((Top4SImgView) holder.getView(R.id.banner_img)).setData(bean);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(item.getItems(WidgetBannerBean.class));
    }
}
