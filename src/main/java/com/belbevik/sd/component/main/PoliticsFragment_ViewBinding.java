/*
 * Fills PoliticsFragment's indicator and androidx ViewPager2 fields from the fragment's root view
 * and nulls them on unbind.
 */
package com.belbevik.sd.component.main;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.sd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds PoliticsFragment's views by id. Each lookup throws if the layout lacks that view.
 */
public class PoliticsFragment_ViewBinding implements Unbinder {
  private PoliticsFragment target;

  public PoliticsFragment_ViewBinding(PoliticsFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message, so a missing or mistyped view names
    // the field it was meant for.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    PoliticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields makes any second unbind fail fast.
    this.target = null;

    target.magicIndicator = null;
    target.viewPager2 = null;
  }
}
