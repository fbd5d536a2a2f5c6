/*
 * Assigns MySubscribeAty's MagicIndicator and ViewPager2 from its layout to the activity's fields
 * and clears both, plus the target reference, on unbind.
 */
package com.belbevik.component_users.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds MySubscribeAty's indicator and viewPager. unbind clears them.
 */
public class MySubscribeAty_ViewBinding implements Unbinder {
  private MySubscribeAty target;

  @UiThread
  public MySubscribeAty_ViewBinding(MySubscribeAty target) {
    // The decor view is the search root, so both ids must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubscribeAty_ViewBinding(MySubscribeAty target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribeAty target = this.target;
    // A repeated unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
  }
}
