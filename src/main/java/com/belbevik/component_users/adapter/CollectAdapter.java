/*
 * Adapter for the collection list: BaseQuickAdapter inflates item_collect for every CollectEntity
 * row and passes each row to convert.
 */
package com.belbevik.component_users.adapter;

import androidx.annotation.NonNull;

import com.belbevik.component_users.R;
import com.belbevik.component_users.entity.CollectEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** Collection rows with a content area and a cancel button. */
public class CollectAdapter extends BaseQuickAdapter<CollectEntity, BaseViewHolder> {

    public CollectAdapter() {
        super(R.layout.item_collect);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectEntity item) {
    }
}
