/*
 * Fills WebAty's annotated view fields from a root view and wires clicks on the back, left and
 * right title-bar icons to goBack, share and finishAty. Each click goes through a
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses all of it, clearing
 * the fields and the listeners.
 */
package com.belbevik.news.compent.newsdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.core.js.LoadingX5WebView;
import com.belbevik.news.R;

public class WebAty_ViewBinding implements Unbinder {
  private WebAty target;

  /**
   * Kept only so unbind can remove the click listeners it added.
   */
  private View imgBackView;
  private View imgLeftView;
  private View imgRightView;

  @UiThread
  public WebAty_ViewBinding(WebAty target) {
    // Uses the window's decor view as the root, so every view is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebAty_ViewBinding(final WebAty target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws, with a message naming the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", LoadingX5WebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // The description names both the field and the click method, so a failure message shows both
    // uses of the view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'goBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'share'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'finishAty'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishAty();
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layoutTitleRight = Utils.findRequiredViewAsType(source, R.id.layout_title_right, "field 'layoutTitleRight'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebAty target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleTv = null;
    target.imgBack = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.line = null;
    target.layoutTitleRight = null;
    target.llTitle = null;

    // Listeners are removed before the view references are dropped so the views no longer call
    // into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
