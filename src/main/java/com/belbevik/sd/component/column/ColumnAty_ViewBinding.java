/*
 * Binds ColumnAty's title bar and fragment container by id and clears them again on unbind. Each
 * lookup throws if its view is missing or has another type, so the layout must hold both ids
 * before binding.
 */
package com.belbevik.sd.component.column;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.core.view.TitleBar;
import com.belbevik.sd.R;

public class ColumnAty_ViewBinding implements Unbinder {
  private ColumnAty target;

  @UiThread
  public ColumnAty_ViewBinding(ColumnAty target) {
    // Uses the window's decor view as the search root, so the views are only found once the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnAty_ViewBinding(ColumnAty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.fragment = null;
  }
}
