/*
 * Binds a widget row that lists WidgetADMoreBean entries as image-and-title cards in a nested
 * RecyclerView, using the core_layout_project_verticl card layout. Binding follows the same order
 * as the other project widget: the base binding runs first, then the base scroll setup, and
 * initWidgetRecycleView attaches a new ReproterAdapter on each bind. Unlike that widget, a card
 * click passes the whole entry, serialized to JSON, to AtyIntent.jumpTo.
 */
package com.belbevik.core.common.adapter.widgets.project;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetChildAdapter;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.CommonListBean;
import com.belbevik.core.common.adapter.widgets.ad.WidgetADMoreBean;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickListener;

import java.util.List;

public class WidgetProjectVerticlProvider extends BaseWidgetProvider<CommonListBean> {

    ReproterAdapter adapter;

    @Override
    public void convert(BaseViewHolder helper, CommonListBean item) {
        super.convert(helper, item);
        RecyclerView rec = helper.getView(R.id.widget_common_recycle);
        initWidgetRecycleViewScroll(rec);
    }

    @Override
    protected void initWidgetRecycleView(RecyclerView recyclerView, TextView tvName, TextView tvMore, CommonListBean item){
        super.initWidgetRecycleView(recyclerView, tvName, tvMore, item);

        List<WidgetADMoreBean> items = item.getItems(WidgetADMoreBean.class);
        // A new adapter is built on every bind and stored in the field, so the field always refers
        // to the adapter of the most recently bound row.
        adapter = new ReproterAdapter(R.layout.core_layout_project_verticl);
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(items);
    }

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_SDH_RANK;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonListBean item) {

    }

    private class ReproterAdapter extends BaseWidgetChildAdapter<WidgetADMoreBean, BaseViewHolder> {

        ReproterAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final WidgetADMoreBean item) {
            // The loading placeholder shows until Glide delivers the image.
            Glide.with(getContext()).load(item.getImage())
                    .placeholder(R.drawable.img_loading).into((ImageView) helper.getView(R.id.verticl_iv));
            // Falls back to title when short_title is null or empty.
            String name = TextUtils.isEmpty(item.getShort_title()) ? item.getTitle() : item.getShort_title();
            helper.setText(R.id.verticl_text, name);
            helper.getView(R.id.parent).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    AtyIntent.jumpTo(GsonUtils.toJson(item));
                }
            });
            // Only the card at position 0 gets setLeftSpace.
            if (helper.getBindingAdapterPosition() == 0) {
                setLeftSpace(helper.getView(R.id.parent));
            }
        }
    }
}
