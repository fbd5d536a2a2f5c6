/*
 * Multi-type adapter for the Me page. The constructor registers one layout for each item type
 * index. convert then fills the row according to UserConfigEntity.getItemType: headers and banners
 * load remote images, invite and config rows show a title and a drawable, and the list type builds
 * a nested four-column grid of function shortcuts whose taps go to AtyIntent. Divider rows reach
 * the default branch and bind nothing.
 */
package com.belbevik.component_users.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.component_users.R;
import com.belbevik.component_users.entity.UserConfigEntity;
import com.belbevik.core.common.adapter.widgets.ad.WidgetADMoreBean;
import com.belbevik.core.util.AtyIntent;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Rows of the Me page, one layout per UserConfigEntity type.
 */
public class MyConfigAdapter extends BaseMultiItemQuickAdapter<UserConfigEntity, BaseViewHolder> {
    /**
     * Positions must match UserConfigEntity.TYPES: index 0, login_header, uses me_item_header, and
     * index 5, banner, uses me_item_banner.
     */
    private static final int[] LAYOUTS = {R.layout.me_item_header, R.layout.me_item_list, R.layout.me_item_divider,
            R.layout.me_item_invite, R.layout.me_item_config, R.layout.me_item_banner};

    public MyConfigAdapter() {
        for (int i = 0; i < LAYOUTS.length; i++) {
            addItemType(i, LAYOUTS[i]);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserConfigEntity item) {
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.txt_title, item.getTitle());
                loadImage(helper.getView(R.id.img_bg), item.getAdUrl());
                break;
            case 1:
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                // A new layout manager and grid adapter are created on every bind, so rebinding a
                // recycled row replaces its grid instead of updating it.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                BaseQuickAdapter<WidgetADMoreBean, BaseViewHolder> adapter = new BaseQuickAdapter<WidgetADMoreBean, BaseViewHolder>(R.layout.core_layout_widget_item_grid) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, WidgetADMoreBean bean) {
                        holder.setText(R.id.item_title, bean.getTitle());
                        loadImage(holder.getView(R.id.item_image), bean.getImage());
                    }
                };
                // The tapped bean's opentype and param decide where AtyIntent navigates.
                adapter.setOnItemClickListener((a, v, position) -> {
                    WidgetADMoreBean bean = (WidgetADMoreBean) a.getItem(position);
                    AtyIntent.to(bean.getOpentype(), bean.getParam());
                });
                recyclerView.setAdapter(adapter);
                // When the row has no functions list, null is passed in place of the items.
                adapter.setNewInstance(item.getFunctionsList() == null ? null : item.getFunctionsList().getItems(WidgetADMoreBean.class));
                break;
            // Invite and config rows share the same binding, title plus drawable resource.
            case 3:
            case 4:
                helper.setText(R.id.txt_title, item.getTitle());
                helper.setImageResource(R.id.img_icon, item.getIcon());
                break;
            case 5:
                loadImage(helper.getView(R.id.img_banner), item.getAdUrl());
                break;
            default:
        }
    }

    /**
     * A null or empty URL skips the Glide load, leaving the view's current drawable as it is.
     */
    private void loadImage(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(view);
        }
    }
}
