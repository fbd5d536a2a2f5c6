/*
 * Looks up CommonArticleFragment's title bar, list and refresh layout under the given root and
 * stores them in its fields; unbind nulls them and may run only once. The title bar id here is
 * titlebar in lower case, a different id from the titleBar that ColumnAty binds.
 */
package com.belbevik.sd.component.column;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.core.view.TitleBar;
import com.belbevik.sd.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommonArticleFragment_ViewBinding implements Unbinder {
  private CommonArticleFragment target;

  @UiThread
  public CommonArticleFragment_ViewBinding(CommonArticleFragment target, View source) {
    this.target = target;

    // Throws at bind time when the inflated layout has no view with this id or that view is not a
    // TitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
