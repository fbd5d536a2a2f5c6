/*
 * Binds one grouped-news widget row. It colours the row, sets the category header and its "more"
 * link, fills a vertical list of NewsBean entries with a CommonNewsAdapter, and shows an optional
 * clickable banner. Each bind builds a new layout manager and a new adapter for the nested
 * RecyclerView, and points the adapter field at the newest one. Clicks go through
 * NoDoubleClickListener to AtyIntent, with either a banner's open type and param or the whole
 * group serialized to JSON. PoliticsAdapter is a separate child adapter for NewsBean rows that
 * have an image, a title and an optional tip footer.
 */
package com.belbevik.core.common.adapter.widgets.project;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsAdapter;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.news.NewsBean;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.GlideRoundTransform;
import com.belbevik.core.util.NoDoubleClickListener;
import com.belbevik.core.util.SDTypeFaces;

import java.util.List;

public class WidgetProjectGroupProvider extends BaseWidgetProvider<ProjectGroupBean> {
    CommonNewsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.core_layout_widget_project_group;
    }

    @Override
    public void convert(BaseViewHolder helper, ProjectGroupBean item) {
        // A null, empty or blank bg_color keeps the layout's background. Any other value must be a
        // string Color.parseColor accepts, such as "#RRGGBB".
        if (!StringUtils.isTrimEmpty(item.getBg_color())) {
            helper.itemView.setBackgroundColor(Color.parseColor(item.getBg_color()));
        }

        // Reads the group's entries as NewsBean objects before any list view is set up.
        List<NewsBean> items = item.getItems(NewsBean.class);
        helper.setText(R.id.tv_name,item.getCatename());
        // The more link is hidden only when more_position is exactly "none"; any other value, null
        // included, shows it with the text from getMore. Both branches set visibility because a
        // recycled view may carry the previous row's state.
        if (!TextUtils.isEmpty(item.getMore_position()) && "none".equals(item.getMore_position())) {
            helper.setGone(R.id.tv_more, true);
        } else {
            helper.setGone(R.id.tv_more, false);
            helper.setText(R.id.tv_more, item.getMore());
        }
        TextView txtTitle = helper.getView(R.id.tv_name);
        SDTypeFaces.setTitleTypeface(txtTitle);
        // Unlike bg_color, catename_color is parsed without a blank check, so every item must
        // carry a colour string that Color.parseColor accepts.
        txtTitle.setTextColor(Color.parseColor(item.getCatename_color()));

        RecyclerView recyclerView = helper.getView(R.id.recycle);
        // A fresh layout manager and adapter are created on every bind instead of being reused, so
        // the nested list always shows this item's entries.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new CommonNewsAdapter();
        adapter.setNewInstance(items);
        recyclerView.setAdapter(adapter);

        ProjectGroupBean.Banner banner = item.getBanner();
        // The banner is used only when it exists and show_banner is "1". Otherwise the banner
        // image and its divider line are both hidden; a recycled row shows them again.
        if (banner != null && "1".equals(item.getShow_banner())) {
            helper.getView(R.id.iv_banner).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_line).setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(banner.getImg()).transform(new GlideRoundTransform(3)).into((ImageView) helper.getView(R.id.iv_banner));
            helper.getView(R.id.iv_banner).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    AtyIntent.to(banner.getOpentype(), banner.getParam());
                }
            });
        } else {
            helper.getView(R.id.iv_banner).setVisibility(View.GONE);
            helper.getView(R.id.iv_line).setVisibility(View.GONE);
        }
        // The more link opens its target from the whole group serialized with Gson, not from an
        // open type and param as the banner does.
        helper.getView(R.id.tv_more).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                AtyIntent.jumpTo(GsonUtils.toJson(item));
            }
        });

        // The header container ll is shown only when show_catename is exactly "1"; any other
        // value, null included, hides it.
        if ("1".equals(item.getShow_catename())) {
            helper.setGone(R.id.ll, false);
        } else {
            helper.setGone(R.id.ll, true);
        }
    }

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_SUBJECTS_GROUP;
    }

    @Override
    protected void initWidget(BaseViewHolder mBaseViewHolder, ProjectGroupBean item) {

    }

    /**
     * Child adapter for NewsBean rows. Its row layout must contain the big_image, txt_title,
     * parent and layout_ll views.
     */
    private class PoliticsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

        PoliticsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final NewsBean item) {
            ImageView bigImage = helper.getView(R.id.big_image);
            String image = item.getImage();
            // A null or empty image hides big_image. Otherwise the image is centre-cropped first
            // and then given rounded corners.
            if(!TextUtils.isEmpty(image)) {
                helper.setGone(R.id.big_image, false);
                Glide.with(getContext()).load(image).transform(new CenterCrop(), new GlideRoundTransform(3)).into(bigImage);
            }else {
                helper.setGone(R.id.big_image, true);
            }
            // short_title is used when it is present. For example, a short_title of "" falls back
            // to title.
            String title = TextUtils.isEmpty(item.getShort_title()) ? item.getTitle() : item.getShort_title();
            helper.setText(R.id.txt_title, title);

            helper.getView(R.id.parent).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    AtyIntent.to(item.getOpentype(), item.getParam());
                }
            });

            // The footer is filled only when tips exist and hold at least one entry. Rows with no
            // tips leave layout_ll as the last bind left it.
            if (item.getTips() != null && item.getTips().getItems() != null && item.getTips().getItems().size() > 0) {
                setNewsFoot(helper.getView(R.id.layout_ll),item,helper.getLayoutPosition(),item.getTips().getItems());
            }
        }
    }
}
