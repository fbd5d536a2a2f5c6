/*
 * Fills MainAty's bottomView field from the layout and clears it on unbind.
 */
package com.belbevik.sd.component.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.sd.R;
import com.belbevik.sd.view.BottomView;

/**
 * Binds MainAty's bottom navigation from one root view. unbind() undoes this and may run only once.
 */
public class MainAty_ViewBinding implements Unbinder {
  private MainAty target;

  public MainAty_ViewBinding(MainAty target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainAty_ViewBinding(MainAty target, View source) {
    this.target = target;

    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", BottomView.class);
  }

  @Override
  public void unbind() {
    MainAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.bottomView = null;
  }
}
