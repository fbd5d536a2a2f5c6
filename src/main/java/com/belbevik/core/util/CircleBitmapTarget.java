/*
 * A Glide ImageViewTarget that shows loaded bitmaps as RoundedBitmapDrawables, either circular or
 * with rounded corners. Both Glide entry points send bitmaps through the same two helpers, chosen
 * by isCircle. Drawables that are not BitmapDrawables are shown unchanged. The one-argument
 * constructor keeps the defaults, which give rounded corners of radius 5.
 */
package com.belbevik.core.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 圆角Bitmap
 */
public class CircleBitmapTarget extends ImageViewTarget<Bitmap> {
    //是否是圆形
    private boolean isCircle = false;
    // 圆角半径
    private float radius = 5.0f;

    public CircleBitmapTarget(ImageView view) {
        super(view);
    }

    public CircleBitmapTarget(ImageView view,boolean isCircle,float radius) {
        super(view);
        this.isCircle = isCircle;
        this.radius = radius;
    }

    /**
     * Glide calls this with the decoded bitmap once the load completes.
     */
    @Override
    protected void setResource(Bitmap resource) {
        // isCircle draws the bitmap as a circle; otherwise its corners take the radius.
        if(isCircle){
            bindCircleBitmapToImageView(resource);
        }else {
            bindCornerRadiusBitmapToImageView(resource);
        }

    }

    /**
     * Glide also passes placeholder and error drawables here; bitmap-backed ones are unwrapped and
     * shaped the same way, so they match the loaded image, while other kinds are set as they are.
     */
    @Override
    public void setDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if(isCircle){
                bindCircleBitmapToImageView(bitmap);
            }else {
                bindCornerRadiusBitmapToImageView(bitmap);
            }
        } else {
            view.setImageDrawable(drawable);
        }
    }

    /**
     * 加载到ImageView，并设置为圆形
     */
    private void bindCircleBitmapToImageView(Bitmap resource) {
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
        // Circular mode ignores the radius field; the drawable is clipped to a circle instead.
        roundedBitmapDrawable.setCircular(true);
        view.setImageDrawable(roundedBitmapDrawable);
    }

    /**
     * 加载到ImageView,并设置为圆角
     */
    private void bindCornerRadiusBitmapToImageView(Bitmap resource) {
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
        // The radius is applied to the drawable as given, 5.0 unless the three-argument
        // constructor set another value.
        roundedBitmapDrawable.setCornerRadius(radius);
        view.setImageDrawable(roundedBitmapDrawable);
    }
}
