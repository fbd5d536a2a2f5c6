/*
 * Binds TitleBar's four view fields by looking them up under a source view. It routes img_back
 * clicks to imgBack() through a debouncing listener. unbind reverses this, and it may be called
 * only once.
 */
package com.belbevik.core.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.core.R;

public class TitleBar_ViewBinding implements Unbinder {
  private TitleBar target;

  private View imgBackView;

  @UiThread
  public TitleBar_ViewBinding(TitleBar target) {
    // The title bar itself is the view searched for its children.
    this(target, target);
  }

  @UiThread
  public TitleBar_ViewBinding(TitleBar target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks img_back; the description string names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.txtMiddleTitle = Utils.findRequiredViewAsType(source, R.id.txt_middle_title, "field 'txtMiddleTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBar target = this.target;
    // A second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtMiddleTitle = null;
    target.imgRight = null;
    target.txtRight = null;

    // The listener is removed so the view no longer calls back into the title bar.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
