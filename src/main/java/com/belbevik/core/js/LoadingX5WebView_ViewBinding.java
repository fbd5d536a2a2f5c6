/*
 * ButterKnife binding for LoadingX5WebView. The constructor looks up the web view and the progress
 * bar by id in the source view and stores them in the target's fields, and unbind clears them
 * again. Unbinding twice throws, because the first call drops the target.
 */
package com.belbevik.core.js;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.core.R;
import com.tencent.smtt.sdk.WebView;

public class LoadingX5WebView_ViewBinding implements Unbinder {
  private LoadingX5WebView target;

  @UiThread
  public LoadingX5WebView_ViewBinding(LoadingX5WebView target) {
    this(target, target);
  }

  @UiThread
  public LoadingX5WebView_ViewBinding(LoadingX5WebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingX5WebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pbBar = null;
  }
}
