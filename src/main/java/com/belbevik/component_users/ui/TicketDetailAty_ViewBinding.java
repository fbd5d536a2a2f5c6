/*
 * Finds TicketDetailAty's title bar, two text views and the code image by id and assigns them to
 * the activity's fields. unbind nulls the four fields after checking that it has not already run.
 */
package com.belbevik.component_users.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import com.belbevik.core.view.TitleBar;

/**
 * Binds TicketDetailAty's title bar, coupon title, validity and QR image. unbind clears them.
 */
public class TicketDetailAty_ViewBinding implements Unbinder {
  private TicketDetailAty target;

  @UiThread
  public TicketDetailAty_ViewBinding(TicketDetailAty target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDetailAty_ViewBinding(TicketDetailAty target, View source) {
    this.target = target;

    // The lookups run in field order; the first missing or mistyped view throws, and later fields
    // stay unassigned.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    // img_code must be an ImageView in the layout; another view type fails the cast check here.
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDetailAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call hit the IllegalStateException above.
    this.target = null;

    target.titleBar = null;
    target.txtTitle = null;
    target.txtTime = null;
    target.imgCode = null;
  }
}
