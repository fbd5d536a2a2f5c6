/*
 * Shows new-user task rows using item_user_task, binding only each row's icon.
 */
package com.belbevik.component_users.adapter;

import androidx.annotation.NonNull;

import com.belbevik.component_users.R;
import com.belbevik.component_users.entity.UserTaskEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** New-user task rows, each its icon. */
public class UserTaskAdapter extends BaseQuickAdapter<UserTaskEntity, BaseViewHolder> {

    public UserTaskAdapter() {
        super(R.layout.item_user_task);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserTaskEntity item) {
        // The icon is an int drawable resource id, so it is set directly with no image loading.
        helper.setImageResource(R.id.img_icon, item.getIcon());
    }
}
