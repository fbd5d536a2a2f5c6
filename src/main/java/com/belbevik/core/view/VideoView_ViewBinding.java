/*
 * Binds VideoView's view fields by id from a source view and clears them in unbind. The
 * one-argument constructor uses the VideoView itself as the search root, so its layout must be
 * inflated before binding. Each lookup is required and typed, so a missing id or a view of another
 * class makes binding fail.
 */
package com.belbevik.core.view;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.core.R;

/**
 * Connects VideoView's fields to the views of its inflated item layout.
 */
public class VideoView_ViewBinding implements Unbinder {
  private VideoView target;

  @UiThread
  public VideoView_ViewBinding(VideoView target) {
    // A VideoView is itself a View, so it serves as both target and search root.
    this(target, target);
  }

  @UiThread
  public VideoView_ViewBinding(VideoView target, View source) {
    this.target = target;

    // Each quoted string names the field only for the error message when the view is absent or of
    // the wrong type.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.videoTop = Utils.findRequiredViewAsType(source, R.id.video_top, "field 'videoTop'", ImageView.class);
    target.videoBack = Utils.findRequiredViewAsType(source, R.id.video_back, "field 'videoBack'", ImageView.class);
    target.videoVolume = Utils.findRequiredViewAsType(source, R.id.video_volume, "field 'videoVolume'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoTextureView = Utils.findRequiredViewAsType(source, R.id.video_textureView, "field 'videoTextureView'", TextureView.class);
    target.titleParent = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'titleParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoView target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the VideoView.
    this.target = null;

    // Nulling each field drops the target's references to the views it was bound to.
    target.parent = null;
    target.videoTop = null;
    target.videoBack = null;
    target.videoVolume = null;
    target.videoTitle = null;
    target.videoTextureView = null;
    target.titleParent = null;
  }
}
