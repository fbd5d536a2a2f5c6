/*
 * Links ArticleTabActivity's back image to its imgBack method through a debouncing click listener,
 * and undoes that link in unbind. The binding holds the target and the clicked view only until
 * unbind clears them.
 */
package com.belbevik.core;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ArticleTabActivity_ViewBinding implements Unbinder {
  private ArticleTabActivity target;

  private View imgBackView;

  @UiThread
  public ArticleTabActivity_ViewBinding(ArticleTabActivity target) {
    // With no explicit root given, R.id.img_back is searched for in the activity's window decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleTabActivity_ViewBinding(final ArticleTabActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'imgBack'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means the bindings were already cleared, so a second unbind call fails at once
    // instead of touching views that were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
