package com.belbevik.component_users.adapter;

import androidx.annotation.NonNull;

import java.util.List;

import com.belbevik.component_users.R;
import com.belbevik.component_users.entity.CommentEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The user's comments, each under the title of what it was written on.
 */
public class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.me_item_comment);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentEntity item) {
        helper.setText(R.id.txt_content, item.getContent())
                .setText(R.id.txt_time, item.getTime())
                .setText(R.id.txt_title, item.getProgramName());
    }

    /** A change with a payload (the title lookup) redraws the whole row. */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentEntity item, @NonNull List<?> payloads) {
        convert(helper, item);
    }
}
