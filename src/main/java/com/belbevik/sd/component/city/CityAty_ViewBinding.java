/*
 * Binds CityAty's list, title bar and reload text by id, and clears them in unbind. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * be set before binding. A second unbind throws IllegalStateException.
 */
package com.belbevik.sd.component.city;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.core.view.TitleBar;
import com.belbevik.sd.R;

/**
 * Binds CityAty's views by id.
 */
public class CityAty_ViewBinding implements Unbinder {
  private CityAty target;

  public CityAty_ViewBinding(CityAty target) {
    // The decor view holds the whole window, so ids from the content layout are found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public CityAty_ViewBinding(CityAty target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the check above instead of nulling the fields
    // again.
    this.target = null;

    target.recyclerView = null;
    target.titleBar = null;
    target.tvReload = null;
  }
}
