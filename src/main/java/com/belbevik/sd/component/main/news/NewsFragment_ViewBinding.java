/*
 * Binds NewsFragment's views and its click handler by looking up ids in a source view, then clears
 * them again on unbind. The constructor fills the target's five view fields and wires the
 * channel-edit image to channelEdit through a debouncing listener. unbind works only once: a
 * second call finds target null and throws.
 */
package com.belbevik.sd.component.main.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.core.view.ViewPager2;
import com.belbevik.sd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Kept so unbind can still detach the click listener after the target's field has been nulled.
   */
  private View channelEditClickView;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.newsTop = Utils.findRequiredViewAsType(source, R.id.news_top, "field 'newsTop'", RelativeLayout.class);
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.news_rl, "field 'layout_top'", LinearLayout.class);
    target.newsViewpager = Utils.findRequiredViewAsType(source, R.id.news_viewpager, "field 'newsViewpager'", ViewPager2.class);
    target.newsIndicator = Utils.findRequiredViewAsType(source, R.id.news_indicator, "field 'newsIndicator'", MagicIndicator.class);
    // Found once and used as both the typed field and the click source; a missing id throws,
    // naming the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.news_channel_edit, "field 'newsChannelEdit' and method 'channelEdit'");
    target.newsChannelEdit = Utils.castView(view, R.id.news_channel_edit, "field 'newsChannelEdit'", ImageView.class);
    channelEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.channelEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat unbind is caught by the check above.
    this.target = null;

    target.newsTop = null;
    target.layout_top = null;
    target.newsViewpager = null;
    target.newsIndicator = null;
    target.newsChannelEdit = null;

    channelEditClickView.setOnClickListener(null);
    channelEditClickView = null;
  }
}
