/*
 * A Glide bitmap transformation that rounds image corners, with the radius given in dp and turned
 * into pixels once, when the object is built. The cache key, equals and hashCode all depend on
 * that pixel radius, so Glide treats transforms with the same radius as one and caches each radius
 * separately.
 */
package com.belbevik.core.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the corners of an image by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int radiusPx;

    public GlideRoundTransform(int radiusDp) {
        // Uses the system display density; for example, 8 dp at density 2.75 gives
        // Math.round(22.0) = 22 px.
        radiusPx = Math.round(radiusDp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The radius is applied to the bitmap at the size it arrives, in pixels.
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Putting the radius into the disk cache key stops a 22 px result from being served when a
        // different radius is asked for.
        messageDigest.update(("GlideRoundTransform" + radiusPx).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Equality by radius alone lets Glide's memory cache reuse results between separate
        // instances that have the same radius.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ("GlideRoundTransform" + radiusPx).hashCode();
    }
}
