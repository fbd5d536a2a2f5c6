/*
 * Connects MyCommonAty's indicator and viewPager fields to views found in a given layout tree and
 * sends clicks on the back image to imgBack. unbind reverses this and may run only once; a second
 * call throws.
 */
package com.belbevik.component_users.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCommonAty_ViewBinding implements Unbinder {
  private MyCommonAty target;

  private View imgBackView;

  @UiThread
  public MyCommonAty_ViewBinding(MyCommonAty target) {
    // With no explicit source, the activity window's decor view is searched, so every bound id
    // must exist in its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommonAty_ViewBinding(final MyCommonAty target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'imgBack'");
    imgBackView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap does not
    // call imgBack twice at once.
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
    MyCommonAty target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
