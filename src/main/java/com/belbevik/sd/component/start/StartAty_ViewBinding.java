/*
 * Looks up StartAty's views under a root view, stores them in the activity's fields, and hooks two
 * views' clicks to its imgEnter and Jump2Main methods. unbind later nulls those fields and
 * detaches the listeners. The activity-only constructor binds against the window's decor view, and
 * unbind may run only once per binding.
 */
package com.belbevik.sd.component.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.sd.R;
import com.belbevik.sd.view.StartVideoView;

public class StartAty_ViewBinding implements Unbinder {
  private StartAty target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View imgEnterView;

  private View startBtnView;

  public StartAty_ViewBinding(StartAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartAty_ViewBinding(final StartAty target, View source) {
    this.target = target;

    View view;
    target.startVideo = Utils.findRequiredViewAsType(source, R.id.start_video, "field 'startVideo'", StartVideoView.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager2'", ViewPager2.class);
    // findRequiredView throws when the id is absent, and the quoted text names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_enter, "field 'imgEnter' and method 'imgEnter'");
    target.imgEnter = Utils.castView(view, R.id.img_enter, "field 'imgEnter'", ImageView.class);
    imgEnterView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread's next
    // pass, so a quick double tap calls imgEnter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgEnter();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.start_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.startBottom = Utils.findRequiredViewAsType(source, R.id.start_bottom, "field 'startBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'Jump2Main'");
    target.startBtn = Utils.castView(view, R.id.start_btn, "field 'startBtn'", TextView.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Jump2Main();
      }
    });
    target.startLl = Utils.findRequiredViewAsType(source, R.id.start_ll, "field 'startLl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StartAty target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startVideo = null;
    target.viewPager2 = null;
    target.imgEnter = null;
    target.recyclerView = null;
    target.startBottom = null;
    target.startBtn = null;
    target.startLl = null;

    imgEnterView.setOnClickListener(null);
    imgEnterView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;
  }
}
