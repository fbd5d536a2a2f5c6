/*
 * Binds a widget row that lists WidgetADMoreBean entries as image-and-title cards in a nested
 * RecyclerView, in one of two card sizes chosen by the item's size value. convert runs the base
 * binding first and then applies the base scroll setup to the nested list. initWidgetRecycleView,
 * a hook overridden from the base class, sets the list background and attaches a new
 * ReproterAdapter with the item's entries. A card click opens the entry's open type and param
 * through AtyIntent.
 */
package com.belbevik.core.common.adapter.widgets.project;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.common.adapter.BaseWidgetChildAdapter;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.CommonListBean;
import com.belbevik.core.common.adapter.widgets.ad.WidgetADMoreBean;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickListener;
import com.tencent.mmkv.MMKV;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class WidgetProjectProvider extends BaseWidgetProvider<CommonListBean> {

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
        // A null, empty or blank value falls back to colorRecycleBack. Any other value goes to
        // Color.parseColor.
        if (StringUtils.isTrimEmpty(item.getBg_color())) {
            recyclerView.setBackgroundColor(context.getResources().getColor(R.color.colorRecycleBack));
        } else {
            recyclerView.setBackgroundColor(Color.parseColor(item.getBg_color()));
        }
        // item.getSize() must not be null, because every card bind calls equals on it. "1" selects
        // the small cards and any other value selects the large ones.
        adapter = new ReproterAdapter(R.layout.core_layout_widget_project_adapter, item.getSize());
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(items);
    }

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_SUBJECTS;
    }

    @Override
    protected void initWidget(BaseViewHolder mBaseViewHolder, CommonListBean item) {

    }

    private class ReproterAdapter extends BaseWidgetChildAdapter<WidgetADMoreBean, BaseViewHolder> {

        /**
         * Card-size flag kept for the life of the adapter; every bind compares it with "1".
         */
        private final String mSize;
        ReproterAdapter( int layoutResId, String size) {
            super(layoutResId);
            mSize = size;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final WidgetADMoreBean item) {
            // one text line at the user's chosen font size
            int minHeight = AutoSizeUtils.dp2px(getContext(),
                    MMKV.defaultMMKV().decodeInt("fontModel", 16) + (BaseApp.isSd ? 1 : 4));

            // Image box size in dp before dp2px converts it: size "1" gives 138 by 67, anything
            // else gives 250 by 95.
            FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(AutoSizeUtils.dp2px(getContext(), mSize.equals("1") ? 138 : 250), AutoSizeUtils.dp2px(getContext(), mSize.equals("1") ? 67 : 95));
            helper.getView(R.id.adapter_iv).setLayoutParams(parentParams);
            Glide.with(getContext()).load(item.getImage())
                    .placeholder(R.drawable.img_loading).into((ImageView) helper.getView(R.id.adapter_iv));
            String name = TextUtils.isEmpty(item.getShort_title()) ? item.getTitle() : item.getShort_title();
            TextView textView = helper.getView(R.id.adapter_tv);
            // Every branch sets the minimum height, because a recycled view keeps whatever the
            // last bind set. With the default fontModel of 16, minHeight is 17 dp when isSd is
            // true and 20 dp otherwise. A small card whose name is longer than 10 characters gets
            // twice that, for example 34 dp, to leave room for two lines.
            if(TextUtils.isEmpty(name)) {
                textView.setMinHeight(minHeight);
            }else {
                if(mSize.equals("1") && name.length() > 10) {
                    textView.setMinHeight(minHeight * 2);
                }else {
                    textView.setMinHeight(minHeight);
                }
            }
            // Small cards allow two title lines and large cards allow one, matching the heights
            // chosen above.
            textView.setMaxLines(mSize.equals("1") ? 2 : 1);
            helper.setText(R.id.adapter_tv, name);
            helper.getView(R.id.parent).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    AtyIntent.to(item.getOpentype(), item.getParam());
                }
            });
            // Only the card at position 0 is passed to setLeftSpace.
            if (helper.getBindingAdapterPosition() == 0) {
                setLeftSpace(helper.getView(R.id.parent));
            }
        }
    }
}
