/*
 * Fills TopFragment's refresh layout, list and parent constraint layout from the given root view,
 * and nulls all three on unbind, which may run only once.
 */
package com.belbevik.sd.component.main.top;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.sd.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds TopFragment's views from the inflated fragment_top layout.
 */
public class TopFragment_ViewBinding implements Unbinder {
  private TopFragment target;

  public TopFragment_ViewBinding(TopFragment target, View source) {
    this.target = target;

    // The ids carry a _tt suffix and differ from the field names, so renaming a layout id makes
    // this lookup throw with a message naming the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_tt, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rclv_tt, "field 'recyclerView'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.fl_base_tt, "field 'parentLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.parentLayout = null;
  }
}
