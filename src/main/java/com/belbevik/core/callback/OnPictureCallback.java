package com.belbevik.core.callback;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * Picture-picker result where only onResult matters; cancelling does nothing.
 */
public abstract class OnPictureCallback implements OnResultCallbackListener<LocalMedia> {
    @Override
    public void onCancel() {
    }
}
