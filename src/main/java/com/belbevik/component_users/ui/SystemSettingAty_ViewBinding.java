/*
 * Connects SystemSettingAty to its layout. The constructor finds each required view by id, assigns
 * the five view fields on the activity and attaches click listeners that call the eight matching
 * handler methods. It keeps its own reference to every clickable view, so that unbind can later
 * detach those listeners, drop the references and clear the activity's view fields.
 */
package com.belbevik.component_users.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import com.belbevik.core.view.TitleBar;

public class SystemSettingAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private SystemSettingAty target;

  /**
   * Each clickable view is held in one of these fields only so that unbind can remove its
   * listener.
   */
  private View txtCacheView;

  private View txtFontSizeView;

  private View txtVersionView;

  private View txtPrivateView;

  private View txtUserProtocolView;

  private View txtAboutUsView;

  private View txtLogoutView;

  private View txtForeverLogoutView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's current window.
   */
  public SystemSettingAty_ViewBinding(SystemSettingAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSettingAty_ViewBinding(final SystemSettingAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when an id is missing, and castView fails
    // when the view has another type. A layout mismatch therefore shows up at bind time rather
    // than as a later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.txt_cache, "field 'txtCache' and method 'txtCache'");
    target.txtCache = Utils.castView(view, R.id.txt_cache, "field 'txtCache'", TextView.class);
    txtCacheView = view;
    // DebouncingOnClickListener drops rapid repeated taps before they reach txtCache.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_font_size, "field 'txtFontSize' and method 'txtFontSize'");
    target.txtFontSize = Utils.castView(view, R.id.txt_font_size, "field 'txtFontSize'", TextView.class);
    txtFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtFontSize();
      }
    });
    // The switch gets no click handler here; its change listener is set in SystemSettingAty.init.
    target.pushSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'pushSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.txt_version, "field 'txtVersion' and method 'txtVersion'");
    target.txtVersion = Utils.castView(view, R.id.txt_version, "field 'txtVersion'", TextView.class);
    txtVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtVersion();
      }
    });
    // This row and the ones after it have handlers but no fields, so only the view reference
    // needed for unbinding is kept.
    view = Utils.findRequiredView(source, R.id.txt_private, "method 'txtPrivate'");
    txtPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtPrivate();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_protocol, "method 'txtUserProtocol'");
    txtUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtUserProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_about_us, "method 'txtAboutUs'");
    txtAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_logout, "method 'txtLogout'");
    txtLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forever_logout, "method 'txtForeverLogout'");
    txtForeverLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtForeverLogout();
      }
    });
  }

  @Override
  public void unbind() {
    SystemSettingAty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txtCache = null;
    target.txtFontSize = null;
    target.pushSwitch = null;
    target.txtVersion = null;

    // Removing each listener stops a view that is kept alive from calling handlers on the unbound
    // activity.
    txtCacheView.setOnClickListener(null);
    txtCacheView = null;
    txtFontSizeView.setOnClickListener(null);
    txtFontSizeView = null;
    txtVersionView.setOnClickListener(null);
    txtVersionView = null;
    txtPrivateView.setOnClickListener(null);
    txtPrivateView = null;
    txtUserProtocolView.setOnClickListener(null);
    txtUserProtocolView = null;
    txtAboutUsView.setOnClickListener(null);
    txtAboutUsView = null;
    txtLogoutView.setOnClickListener(null);
    txtLogoutView = null;
    txtForeverLogoutView.setOnClickListener(null);
    txtForeverLogoutView = null;
  }
}
