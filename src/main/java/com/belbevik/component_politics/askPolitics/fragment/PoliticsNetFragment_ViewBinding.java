/*
 * Binds four views of PoliticsNetFragment, found by id, onto its fields at construction and clears
 * them in unbind. Between those two calls the binding holds a reference to the fragment. unbind
 * can succeed only once.
 */
package com.belbevik.component_politics.askPolitics.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.component_politics.R;
import com.belbevik.core.view.CommonEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds PoliticsNetFragment's views by id. Each lookup throws if the layout lacks that view.
 */
public class PoliticsNetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PoliticsNetFragment target;

  public PoliticsNetFragment_ViewBinding(PoliticsNetFragment target, View source) {
    this.target = target;

    // The view must exist and be of the given class. The quoted string names the field in the
    // error message if it is not.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.politics_net_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.politics_net_refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.image_release = Utils.findRequiredViewAsType(source, R.id.politics_net_myask, "field 'image_release'", ImageView.class);
    target.commonEmptyView = Utils.findRequiredViewAsType(source, R.id.politics_net_error, "field 'commonEmptyView'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    PoliticsNetFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referencing the fragment.
    this.target = null;

    // Nulling the fields lets the views be collected even if the fragment instance outlives its
    // view.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.image_release = null;
    target.commonEmptyView = null;
  }
}
