/*
 * Connects ZxingAty to its layout. It fills the titleBar and qrcodeView fields and routes taps on
 * the flash and album images to imgFlash and imgAlbum through debouncing listeners. unbind
 * reverses every assignment and may run only once.
 */
package com.belbevik.core;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.belbevik.core.view.TitleBar;

public class ZxingAty_ViewBinding implements Unbinder {
  private ZxingAty target;

  private View imgFlashView;

  private View imgAlbumView;

  @UiThread
  public ZxingAty_ViewBinding(ZxingAty target) {
    // Without an explicit root, lookups search the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxingAty_ViewBinding(final ZxingAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method when the view is absent
    // or has the wrong type, so a layout change shows up here rather than as a later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.qrcodeView = Utils.findRequiredViewAsType(source, R.id.qrcode_view, "field 'qrcodeView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.img_flash, "method 'imgFlash'");
    imgFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgFlash();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_album, "method 'imgAlbum'");
    imgAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgAlbum();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is set to null, so its view fields can
    // still be cleared afterwards.
    ZxingAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.qrcodeView = null;

    imgFlashView.setOnClickListener(null);
    imgFlashView = null;
    imgAlbumView.setOnClickListener(null);
    imgAlbumView = null;
  }
}
