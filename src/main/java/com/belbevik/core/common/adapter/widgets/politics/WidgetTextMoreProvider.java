/*
 * Shows a single "more" label for a TextMoreBean and, when tapped, passes the whole bean
 * serialized to JSON to AtyIntent.jumpTo. It uses its own layout and binds directly rather than
 * through showItems.
 */
package com.belbevik.core.common.adapter.widgets.politics;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.common.adapter.widgets.politics.bean.TextMoreBean;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickListener;

/**
 * A "show more" row ("widget_more"); a tap opens the widget's target.
 */
public class WidgetTextMoreProvider extends BaseWidgetProvider<TextMoreBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_TEXT_MORE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.core_layout_widget_text_more;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, TextMoreBean item) {
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty more text falls back
        // to the category name as the label.
        helper.setText(R.id.tv_more, TextUtils.isEmpty(item.getMore()) ? item.getCatename() : item.getMore());
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The bean is serialized when tapped, not at bind time, so the JSON holds the
                // bean's fields as they are at that moment.
                AtyIntent.jumpTo(GsonUtils.toJson(item));
            }
        });
    }
}
