/*
 * Looks up NewUserTaskAty's title bar and recycler view in a view tree and stores them in the
 * activity's fields. unbind later sets those fields back to null so the activity stops holding the
 * views. The activity's layout must already be set when this is constructed, because every lookup
 * needs its view to exist.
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

/**
 * Binds NewUserTaskAty's title bar and list. unbind clears them.
 */
public class NewUserTaskAty_ViewBinding implements Unbinder {
  private NewUserTaskAty target;

  @UiThread
  public NewUserTaskAty_ViewBinding(NewUserTaskAty target) {
    // The one-argument form searches from the window's decor view, so any view in the activity's
    // content hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserTaskAty_ViewBinding(NewUserTaskAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // field name goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserTaskAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind fails at the check above instead of
    // running twice.
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
