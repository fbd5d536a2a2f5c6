/*
 * Looks up titleBar, indicator and viewPager in a given view tree and stores them on MyLiveAty. A
 * debounced click listener on the back image calls imgBack. unbind clears all three fields and the
 * listener, and throws if it is called twice.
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
import com.belbevik.core.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyLiveAty_ViewBinding implements Unbinder {
  private MyLiveAty target;

  private View imgBackView;

  @UiThread
  public MyLiveAty_ViewBinding(MyLiveAty target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLiveAty_ViewBinding(final MyLiveAty target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view is not of the
    // stated class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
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
    MyLiveAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.indicator = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class's hold on target, so the activity is no
    // longer reachable through the view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
