/*
 * Renders each question category as a row whose title color and background follow the item's
 * checked flag.
 */
package com.belbevik.component_users.ui;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.component_users.R;
import com.belbevik.component_users.entity.QuestionTypeEntity;

public class QuestionTypeAdapter extends BaseQuickAdapter<QuestionTypeEntity, BaseViewHolder> {

    public QuestionTypeAdapter() {
        // Every row inflates the same item layout; convert only fills it in.
        super(R.layout.item_question_type);
    }

    /**
     * Checked rows get the blue text and selected shape, unchecked ones the grey text and
     * unselected shape; both branches set a value, so a recycled row never keeps a previous item's
     * look.
     */
    @Override
    protected void convert(BaseViewHolder helper, QuestionTypeEntity item) {
        //- 1> 分类标题
        helper.setText(R.id.txt_title, item.getTitle());
        //- 2> 设置字体颜色
        //根据是否选中分类标题字体颜色是蓝色还是黑色
        helper.setTextColor(R.id.txt_title, Color.parseColor(item.isChecked() ? "#2792FF" : "#4C4C4C"));
        //- 3> 设置背景图片,根据是否选中状态来显示不同的背景图片
        helper.itemView.setBackgroundResource(item.isChecked() ? R.drawable.shape_question_selected : R.drawable.shape_question_unselected);
    }
}
