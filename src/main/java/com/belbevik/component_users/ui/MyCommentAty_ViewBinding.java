/*
 * Looks up MyCommentAty's title bar, refresh layout and list by id under a root view and assigns
 * them to the activity's fields; unbind nulls the fields and the target reference.
 */
package com.belbevik.component_users.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import com.belbevik.core.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds MyCommentAty's title bar, refresh layout and list. unbind clears them.
 */
public class MyCommentAty_ViewBinding implements Unbinder {
  private MyCommentAty target;

  @UiThread
  public MyCommentAty_ViewBinding(MyCommentAty target) {
    // Uses the window's decor view as the root, so all three ids must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentAty_ViewBinding(MyCommentAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentAty target = this.target;
    // A second unbind throws, because the first one set target to null; the local copy lets the
    // fields be cleared after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
