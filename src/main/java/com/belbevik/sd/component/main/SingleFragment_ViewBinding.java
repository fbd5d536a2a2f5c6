/*
 * Binds SingleFragment's three annotated view fields to the views with matching ids in the given
 * root view, and clears them again on unbind. Each lookup must find a view of the stated type.
 */
package com.belbevik.sd.component.main;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.sd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SingleFragment_ViewBinding implements Unbinder {
  private SingleFragment target;

  public SingleFragment_ViewBinding(SingleFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    SingleFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.indicator = null;
    target.viewPager2 = null;
  }
}
