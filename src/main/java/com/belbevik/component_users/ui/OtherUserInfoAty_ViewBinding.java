/*
 * Looks up OtherUserInfoAty's SmartRefreshLayout and recycler view and puts them in the activity's
 * fields. unbind nulls those fields again, and it can run only once per binding.
 */
package com.belbevik.component_users.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds OtherUserInfoAty's refresh layout and list. unbind clears them.
 */
public class OtherUserInfoAty_ViewBinding implements Unbinder {
  private OtherUserInfoAty target;

  @UiThread
  public OtherUserInfoAty_ViewBinding(OtherUserInfoAty target) {
    // Searching from the decor view covers the whole window, including the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserInfoAty_ViewBinding(OtherUserInfoAty target, View source) {
    this.target = target;

    // Both lookups throw at construction if the layout lacks the id or the view has another type,
    // so a layout change surfaces at startup rather than as a later null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserInfoAty target = this.target;
    // A repeated unbind finds target already null and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
