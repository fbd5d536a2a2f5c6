/*
 * Assigns MyQuestionAty's title bar from its layout to the activity's field and clears it again on
 * unbind.
 */
package com.belbevik.component_users.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import com.belbevik.core.view.TitleBar;

/**
 * Binds MyQuestionAty's title bar. unbind clears it.
 */
public class MyQuestionAty_ViewBinding implements Unbinder {
  private MyQuestionAty target;

  @UiThread
  public MyQuestionAty_ViewBinding(MyQuestionAty target) {
    // Searches the window's decor view, so the titleBar id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionAty_ViewBinding(MyQuestionAty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionAty target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
