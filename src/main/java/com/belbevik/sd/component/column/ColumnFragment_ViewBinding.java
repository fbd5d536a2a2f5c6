/*
 * Fills ColumnFragment's indicator, pager and top bar fields from the given root view and nulls
 * them on unbind. The pager is the core module's ViewPager2 class, not the androidx one.
 */
package com.belbevik.sd.component.column;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.core.view.ViewPager2;
import com.belbevik.sd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds ColumnFragment to the views of fragment_news, the layout it shares with NewsFragment.
 */
public class ColumnFragment_ViewBinding implements Unbinder {
  private ColumnFragment target;

  @UiThread
  public ColumnFragment_ViewBinding(ColumnFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, when the id is absent or the
    // view is of another class.
    target.newsIndicator = Utils.findRequiredViewAsType(source, R.id.news_indicator, "field 'newsIndicator'", MagicIndicator.class);
    target.newsViewpager = Utils.findRequiredViewAsType(source, R.id.news_viewpager, "field 'newsViewpager'", ViewPager2.class);
    target.newsTop = Utils.findRequiredViewAsType(source, R.id.news_top, "field 'newsTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsIndicator = null;
    target.newsViewpager = null;
    target.newsTop = null;
  }
}
