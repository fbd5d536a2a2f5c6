/*
 * Reusable title bar that inflates its layout into itself at a 50 dp height, binds the child views
 * through ButterKnife and applies the title typeface. The right side shows either an icon or a
 * text, never both. setRightClickListener attaches to whichever one is visible, so it must be
 * called after setRightIcon or setRightText. The back icon finishes the hosting activity.
 */
package com.belbevik.core.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevik.core.R;
import com.belbevik.core.R2;
import com.belbevik.core.util.SDTypeFaces;

public class TitleBar extends ConstraintLayout {

    private Context context;
    @BindView(R2.id.img_back)
    ImageView imgBack;
    @BindView(R2.id.txt_middle_title)
    TextView txtMiddleTitle;
    @BindView(R2.id.img_right)
    ImageView imgRight;
    @BindView(R2.id.txt_right)
    TextView txtRight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        // -1 is passed through as the default style attribute.
        this(context, attrs, -1);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Inflated without a parent and added with explicit params: full width and a 50 dp height.
        View item = LayoutInflater.from(context).inflate(R.layout.core_layout_common_titlebar, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_50));
        this.addView(item, params);
        // Binding must follow addView, since the bound views are looked up among this view's
        // children.
        ButterKnife.bind(this);
        SDTypeFaces.setTitleTypeface(txtMiddleTitle);
    }

    @OnClick(R2.id.img_back)
    void imgBack() {
        // With a non-activity context the back tap does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void setLeftGone() {
        imgBack.setVisibility(GONE);
    }

    /**
     * 设置中间标题文字
     *
     * @param title
     */
    public void setMiddleTitle(String title) {
        txtMiddleTitle.setText(title);
    }

    public void setMiddleTitle(int title) {
        txtMiddleTitle.setText(title);
    }

    /**
     * 设置右侧图片
     *
     * @param resId
     */
    public void setRightIcon(int resId) {
        imgRight.setVisibility(VISIBLE);
        txtRight.setVisibility(GONE);
        imgRight.setImageResource(resId);
    }

    /**
     * 设置右侧图片内边距
     */
    public void setRightImageMargen() {
        // Padding values are raw pixels, not dp.
        imgRight.setPadding(10, 10, 50, 10);
    }

    /**
     * 设置右侧文字
     *
     * @param text
     */
    public void setRightText(String text) {
        imgRight.setVisibility(GONE);
        // The icon is always hidden; an empty text hides the text view too, leaving the right side
        // blank.
        if (TextUtils.isEmpty(text)) {
            txtRight.setVisibility(GONE);
        } else {
            txtRight.setVisibility(VISIBLE);
            txtRight.setText(text);
        }
    }

    /**
     * 设置右侧点击事件
     *
     * @param clickListener
     */
    public void setRightClickListener(OnClickListener clickListener) {
        // If neither view is visible, no listener is attached anywhere.
        if (imgRight.getVisibility() == VISIBLE) {
            imgRight.setOnClickListener(clickListener);
        } else if (txtRight.getVisibility() == VISIBLE) {
            txtRight.setOnClickListener(clickListener);
        }
    }
}
