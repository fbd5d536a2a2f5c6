/*
 * Connects LogoutAty's view fields and handlers to its layout. The constructor looks up each view
 * under a root, casts it into the activity's fields and installs listeners that forward to txtCode
 * and onClick; unbind reverses all of this. The extra View fields keep the views whose listeners
 * must be removed later. unbind may run only once per binding.
 */
package com.belbevik.component_login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.core.view.TitleBar;

public class LogoutAty_ViewBinding implements Unbinder {
  private LogoutAty target;

  private View txtCodeView;

  private TextWatcher txtCodeWatcher;

  private View txtGetCodeView;

  private View btEnsureView;

  public LogoutAty_ViewBinding(LogoutAty target) {
    // The window's decor view is the root, so ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LogoutAty_ViewBinding(final LogoutAty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.imgCodeClear = Utils.findRequiredViewAsType(source, R.id.img_code_clear, "field 'imgCodeClear'", ImageView.class);
    // findRequiredView throws if the id is absent, so a layout without txt_code fails when binding
    // instead of later.
    view = Utils.findRequiredView(source, R.id.txt_code, "field 'txtCode' and method 'txtCode'");
    target.txtCode = Utils.castView(view, R.id.txt_code, "field 'txtCode'", EditText.class);
    txtCodeView = view;
    txtCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, passing the new text. The other two callbacks stay empty.
        target.txtCode(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtCodeWatcher);
    view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'txtGetCode' and method 'onClick'");
    target.txtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'txtGetCode'", TextView.class);
    txtGetCodeView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling onClick, which tells the
    // two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'btEnsure' and method 'onClick'");
    target.btEnsure = Utils.castView(view, R.id.bt_ensure, "field 'btEnsure'", Button.class);
    btEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutAty target = this.target;
    // Because target is cleared first, a second unbind throws instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgCodeClear = null;
    target.txtCode = null;
    target.txtGetCode = null;
    target.btEnsure = null;

    ((TextView) txtCodeView).removeTextChangedListener(txtCodeWatcher);
    txtCodeWatcher = null;
    txtCodeView = null;

    txtGetCodeView.setOnClickListener(null);
    txtGetCodeView = null;
    btEnsureView.setOnClickListener(null);
    btEnsureView = null;
  }
}
