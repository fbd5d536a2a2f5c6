/*
 * Shows the first advert of an ADBean as one image, loaded by Glide with a loading placeholder,
 * and opens that advert's target through AtyIntent when tapped. Unlike the list providers, it
 * supplies its own layout and binds its views directly instead of calling showItems.
 */
package com.belbevik.core.common.adapter.widgets.ad;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickListener;

import java.util.List;

/**
 * One advert image ("img_ad"), the first item of the widget.
 */
public class WidgetAdImgProvider extends BaseWidgetProvider<ADBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_IMG_AD;
    }

    @Override
    public int getLayoutId() {
        return R.layout.core_layout_widget_ad_img;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, ADBean item) {
        List<WidgetADMoreBean> items = item.getItems(WidgetADMoreBean.class);
        // An empty list returns before anything is loaded or cleared, so a recycled holder keeps
        // the image and listener from its previous bind.
        if (items.isEmpty()) {
            return;
        }
        WidgetADMoreBean ad = items.get(0);
        Glide.with(getContext()).load(ad.getImage()).placeholder(R.drawable.img_loading).into((ImageView) helper.getView(R.id.ad_image));
        helper.getView(R.id.ad_image).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The listener captures the ad chosen at bind time; each rebind installs a new
                // listener for the new first item.
                AtyIntent.to(ad.getOpentype(), ad.getParam());
            }
        });
    }
}
