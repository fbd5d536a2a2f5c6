/*
 * Wires the activity's views. The constructor looks up each required view by id, casts it into the
 * matching activity field, and sets debounced click listeners that call closePlayer, listenAudio,
 * toFinish and share. The views carrying listeners are kept so unbind can detach them. unbind
 * clears every bound field and listener and may run only once.
 */
package com.belbevik.news.compent.newsdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.core.js.LoadingX5WebView;
import com.belbevik.core.player.ui.sdplayer.SDBasePlayer;
import com.belbevik.core.view.CommonDiscusBottomView;
import com.belbevik.news.R;

public class NewsDetailsAty_ViewBinding implements Unbinder {
  private NewsDetailsAty target;

  private View btCloseView;
  private View imgListenView;
  private View imgBackView;
  private View imgMoreView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public NewsDetailsAty_ViewBinding(NewsDetailsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailsAty_ViewBinding(final NewsDetailsAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the layout lacks the id or the
    // view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", LoadingX5WebView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", CommonDiscusBottomView.class);
    target.layPlayer = Utils.findRequiredViewAsType(source, R.id.lay_player, "field 'layPlayer'", RelativeLayout.class);
    target.vedioPlayer = Utils.findRequiredViewAsType(source, R.id.vedio_player, "field 'vedioPlayer'", SDBasePlayer.class);
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'btClose' and method 'closePlayer'");
    target.btClose = Utils.castView(view, R.id.bt_close, "field 'btClose'", ImageView.class);
    btCloseView = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread
    // after handling one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePlayer();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_listen, "field 'imgListen' and method 'listenAudio'");
    target.imgListen = Utils.castView(view, R.id.img_listen, "field 'imgListen'", ImageView.class);
    imgListenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.listenAudio();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_middle_title, "field 'title'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    // The back and more buttons have click handlers but no fields, so only their view references
    // are kept.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'toFinish'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'share'");
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailsAty target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.bottomLayout = null;
    target.layPlayer = null;
    target.vedioPlayer = null;
    target.btClose = null;
    target.progressBar = null;
    target.imgListen = null;
    target.title = null;
    target.parent = null;

    // Listeners are removed so the views no longer call into the activity.
    btCloseView.setOnClickListener(null);
    btCloseView = null;
    imgListenView.setOnClickListener(null);
    imgListenView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
  }
}
