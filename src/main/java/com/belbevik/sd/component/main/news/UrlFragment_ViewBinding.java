/*
 * Fills UrlFragment's myWebView field from the view with id webview and nulls it on unbind.
 */
package com.belbevik.sd.component.main.news;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.core.js.MyWebView;
import com.belbevik.sd.R;

/**
 * Binds UrlFragment's web view by id.
 */
public class UrlFragment_ViewBinding implements Unbinder {
  private UrlFragment target;

  public UrlFragment_ViewBinding(UrlFragment target, View source) {
    this.target = target;

    // Throws at bind time if that id is missing or its view is not a MyWebView.
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'myWebView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, since target is cleared here first.
    this.target = null;

    target.myWebView = null;
  }
}
