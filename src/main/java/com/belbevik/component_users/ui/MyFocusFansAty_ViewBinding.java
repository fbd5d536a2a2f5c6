/*
 * Assigns MyFocusFansAty's indicator and viewPager from a view tree and wires the back image to
 * imgBack. unbind detaches the click listener and clears those fields, and is allowed only once.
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

public class MyFocusFansAty_ViewBinding implements Unbinder {
  private MyFocusFansAty target;

  private View imgBackView;

  @UiThread
  public MyFocusFansAty_ViewBinding(MyFocusFansAty target) {
    // Uses the window's decor view as the search root when no explicit source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFocusFansAty_ViewBinding(final MyFocusFansAty target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'imgBack'");
    imgBackView = view;
    // Clicks pass through a debouncing listener, so quick repeated taps do not trigger imgBack
    // more than once at a time.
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
    MyFocusFansAty target = this.target;
    // A null target means unbind already ran; throwing here keeps a second call from touching
    // released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
