/*
 * Supplies the shared loading layout as a LoadSir callback and, once that view is inflated, plays
 * the loading drawable into its image view with Glide.
 */
package com.belbevik.core.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.belbevik.core.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.core_layout_common_loading;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        ImageView img_Loading = view.findViewById(R.id.img_loading);
        // Glide refuses loads for a destroyed activity, so the image is only loaded while the
        // context's activity is still alive.
        if(ActivityUtils.isActivityAlive(context))
            Glide.with(context).load(R.drawable.sd_common_loading).into(img_Loading);
    }
}
