/*
 * Frame layout showing one banner image with a title underneath, filled from a WidgetBannerBean.
 * setData loads the image with a fallback drawable, sets the title and makes taps open the bean's
 * target through AtyIntent. isAuto reads the stored bean, so it needs setData to have been called
 * first.
 */
package com.belbevik.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.widgets.banner.WidgetBannerBean;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickListener;

public class Top4SImgView extends FrameLayout {

    private ImageView mImgView;
    private TextView mImgTitle;
    private WidgetBannerBean mBannerBean;

    public Top4SImgView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public Top4SImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Top4SImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Inflated without a parent and added with the frame's default layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.core_layout_4s_img_view, null);
        mImgView = v.findViewById(R.id.image_detail);
        mImgTitle = v.findViewById(R.id.image_title);
        addView(v);
    }

    /**
     * Each call replaces the stored bean and the image's click listener.
     */
    public void setData(WidgetBannerBean bannerBean) {
        mBannerBean = bannerBean;
        Glide.with(getContext())
                .load(bannerBean.getImage())
                .centerCrop()
                .error(getContext().getResources().getDrawable(R.drawable.img_load_vertical))
                .into(mImgView);
        mImgTitle.setText(bannerBean.getTitle());
        mImgView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The listener uses the bean passed to this call, not the field.
                if (bannerBean != null) {
                    AtyIntent.to(bannerBean.getOpentype(), bannerBean.getParam());
                }
            }
        });

    }

    public View getImgTitle() {
        return mImgTitle;
    }

    public boolean isAuto() {
        // True only for an exact, case-sensitive "auto" play value.
        return mBannerBean.getPlay().equals("auto");
    }
}
