/*
 * Fills TVFragment's tab indicator and androidx ViewPager2 from the given root and nulls both on
 * unbind.
 */
package com.belbevik.sd.component.main;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.sd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TVFragment_ViewBinding implements Unbinder {
  private TVFragment target;

  public TVFragment_ViewBinding(TVFragment target, View source) {
    this.target = target;

    // Either lookup throws if the layout lacks the id or the view has another class, so binding
    // fails before the fragment uses them.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    TVFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
  }
}
