/*
 * Base for feed rows that share one layout. convert first sets up the inner RecyclerView and its
 * header when the layout has them, then hands off to the subclass. A subclass can fill the row
 * with showItems for advert-style items or bindNews for one article. Every tap goes through
 * NoDoubleClickListener to AtyIntent, with either an item's opentype and param or, for "more", the
 * whole widget as JSON.
 */
package com.belbevik.core.common.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.widgets.CommonListBean;
import com.belbevik.core.common.adapter.widgets.ad.WidgetADMoreBean;
import com.belbevik.core.common.adapter.widgets.news.NewsBean;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the feed widgets: a header (name, "more") above an inner list, then the widget's own
 * binding in initWidget.
 */
public abstract class BaseWidgetProvider<T extends CommonNewsBean> extends BaseItemProvider<T> {

    @Override
    public int getLayoutId() {
        return R.layout.core_layout_widget_common;
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        // getViewOrNull lets a layout without the inner list skip header setup; initWidget runs
        // either way.
        RecyclerView recyclerView = helper.getViewOrNull(R.id.widget_common_recycle);
        if (recyclerView != null) {
            initWidgetRecycleView(recyclerView, helper.getViewOrNull(R.id.tv_name), helper.getViewOrNull(R.id.tv_more), item);
        }
        // This runs after the header setup, so a subclass can replace the layout manager set
        // there, as showItems does when span > 0.
        initWidget(helper, item);
    }

    protected abstract void initWidget(BaseViewHolder helper, T item);

    /**
     * Horizontal row; the name and "more" come from a CommonListBean, "more" opens the widget's
     * own target.
     */
    protected void initWidgetRecycleView(RecyclerView recyclerView, TextView tvName, TextView tvMore, T item) {
        // A new horizontal manager is set on every bind, replacing the one left by the previously
        // bound item of this recycled view.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // A widget that is not a CommonListBean gets a null name and no "more", so both header
        // views are hidden.
        CommonListBean bean = item instanceof CommonListBean ? (CommonListBean) item : null;
        String name = bean == null ? null : bean.getCatename();
        if (tvName != null) {
            tvName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
            tvName.setText(name);
        }
        if (tvMore != null) {
            // For example, more "View all" with more_position "none" stays hidden, while the same
            // text with any other position is shown.
            boolean show = bean != null && !TextUtils.isEmpty(bean.getMore()) && !"none".equals(bean.getMore_position());
            tvMore.setVisibility(show ? View.VISIBLE : View.GONE);
            // Text is cleared when hidden so that a recycled view does not keep an earlier row's
            // label.
            tvMore.setText(show ? bean.getMore() : null);
            tvMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The whole widget is serialised to JSON and passed on; AtyIntent picks the
                    // destination from it.
                    AtyIntent.jumpTo(GsonUtils.toJson(item));
                }
            });
        }
    }

    /**
     * The inner row scrolls on its own, not with the feed.
     */
    protected void initWidgetRecycleViewScroll(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Fills the inner list with the widget's items (image and title, tap opens the item);
     * span 0 keeps the horizontal row, otherwise a grid of that many columns.
     */
    protected void showItems(BaseViewHolder helper, CommonNewsBean item, int itemLayout, int span) {
        // getView, not getViewOrNull, so any layout used with showItems must contain
        // widget_common_recycle.
        RecyclerView recyclerView = helper.getView(R.id.widget_common_recycle);
        // A span of 0 or less keeps the horizontal row from initWidgetRecycleView; a span of 3
        // lays six items out as two rows of three.
        if (span > 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), span));
        }
        initWidgetRecycleViewScroll(recyclerView);
        // A new adapter is built and filled from getItems on every bind.
        BaseWidgetChildAdapter<WidgetADMoreBean, BaseViewHolder> adapter = new BaseWidgetChildAdapter<WidgetADMoreBean, BaseViewHolder>(itemLayout) {
            @Override
            protected void convert(BaseViewHolder holder, WidgetADMoreBean bean) {
                // short_title is used when it is non-empty; a null or empty short_title falls back
                // to title.
                holder.setText(R.id.item_title, TextUtils.isEmpty(bean.getShort_title()) ? bean.getTitle() : bean.getShort_title());
                // The image view is optional, so text-only item layouts can use the same adapter.
                ImageView image = holder.getViewOrNull(R.id.item_image);
                if (image != null) {
                    Glide.with(getContext()).load(bean.getImage()).placeholder(R.drawable.img_loading).into(image);
                }
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        AtyIntent.to(bean.getOpentype(), bean.getParam());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(item.getItems(WidgetADMoreBean.class));
    }

    /**
     * One article: title, optional image, footer tips; a tap opens it.
     */
    protected void bindNews(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.news_title, TextUtils.isEmpty(item.getShort_title()) ? item.getTitle() : item.getShort_title());
        ImageView image = helper.getViewOrNull(R.id.news_image);
        if (image != null) {
            Glide.with(getContext()).load(item.getImage()).placeholder(R.drawable.img_loading).into(image);
        }
        // tips may be missing at either level; an empty list then gives an empty footer instead of
        // a null.
        List<?> tips = item.getTips() == null || item.getTips().getItems() == null ? new ArrayList<>() : item.getTips().getItems();
        setNewsFoot(helper.getView(R.id.layout_ll), item, helper.getLayoutPosition(), tips);
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                AtyIntent.to(item.getOpentype(), item.getParam());
            }
        });
    }

    /**
     * Footer row of a news item: one small text per tip (source, time, comments).
     */
    public void setNewsFoot(View footerLayout, NewsBean item, int position, List<?> tips) {
        ViewGroup group = (ViewGroup) footerLayout;
        // Clearing first matters because the footer view is recycled; otherwise tips from earlier
        // rows would pile up.
        group.removeAllViews();
        for (Object tip : tips) {
            TextView text = new TextView(group.getContext());
            // Each tip goes through String.valueOf, so a null tip shows "null" and any other
            // object shows its toString.
            text.setText(String.valueOf(tip));
            text.setTextSize(11);
            // A right padding of 10 dp separates the texts; on a density of 3 this is 30 pixels.
            text.setPadding(0, 0, (int) (10 * group.getResources().getDisplayMetrics().density), 0);
            group.addView(text);
        }
    }
}
