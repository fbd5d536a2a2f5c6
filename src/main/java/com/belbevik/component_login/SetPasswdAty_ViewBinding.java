/*
 * Wires SetPasswdAty's fields and handlers to its layout. It looks up views under a root, assigns
 * them and installs listeners, then removes them again in unbind. Unlike the click targets, the
 * password toggle uses a plain checked-change listener rather than a debounced click listener.
 */
package com.belbevik.component_login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPasswdAty_ViewBinding implements Unbinder {
  private SetPasswdAty target;

  private View txtJumpView;

  private View chkPasswdShowView;

  private View imgBackView;

  private View btEnsureView;

  public SetPasswdAty_ViewBinding(SetPasswdAty target) {
    // The decor view root covers the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswdAty_ViewBinding(final SetPasswdAty target, View source) {
    this.target = target;

    View view;
    target.txtPasswd = Utils.findRequiredViewAsType(source, R.id.txt_passwd, "field 'txtPasswd'", EditText.class);
    target.checkAgree = Utils.findRequiredViewAsType(source, R.id.check_agree, "field 'checkAgree'", CheckBox.class);
    target.txtProtocol = Utils.findRequiredViewAsType(source, R.id.txt_protocol, "field 'txtProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_jump, "field 'txtJump' and method 'txtJump'");
    target.txtJump = Utils.castView(view, R.id.txt_jump, "field 'txtJump'", TextView.class);
    txtJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtJump();
      }
    });
    // chk_passwd_show, img_back and bt_ensure are looked up only for their listeners, so no
    // activity field holds them.
    view = Utils.findRequiredView(source, R.id.chk_passwd_show, "method 'chkPasswdShow'");
    chkPasswdShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards the new checked state. CompoundButton also fires this when the state is changed
        // in code, not only by touch.
        target.chkPasswdShow(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ensure, "method 'btEnsure'");
    btEnsureView = view;
    // Like the other click listeners, this one is debounced, so rapid repeat taps are filtered
    // before btEnsure runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btEnsure();
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswdAty target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPasswd = null;
    target.checkAgree = null;
    target.txtProtocol = null;
    target.txtJump = null;

    // Each listener is removed and its view reference dropped, so the views no longer hold the
    // activity.
    txtJumpView.setOnClickListener(null);
    txtJumpView = null;
    ((CompoundButton) chkPasswdShowView).setOnCheckedChangeListener(null);
    chkPasswdShowView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btEnsureView.setOnClickListener(null);
    btEnsureView = null;
  }
}
