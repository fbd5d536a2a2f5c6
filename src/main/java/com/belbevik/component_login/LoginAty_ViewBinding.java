/*
 * Binds the login screen's views from a root view onto LoginAty's fields and routes their text,
 * click and check events to LoginAty methods. unbind reverses that work. The constructor looks up
 * each required view by id, stores it on the target, and attaches a listener where one is needed.
 * Each view that gets a listener is also kept in a private field, so unbind can detach that same
 * listener later. Construction must come before unbind, and unbind may run only once.
 */
package com.belbevik.component_login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Butterknife's Unbinder, so the owner keeps this object and calls unbind() when the
 * views should no longer be reachable from LoginAty.
 */
public class LoginAty_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind(), which is how a second unbind() is detected.
   */
  private LoginAty target;

  /**
   * Kept together with its watcher below, because removeTextChangedListener needs the exact
   * TextView and watcher instance that were added.
   */
  private View viewTxtUsername;

  private TextWatcher viewTxtUsernameTextWatcher;

  private View viewTxtCode;

  private TextWatcher viewTxtCodeTextWatcher;

  /**
   * This field and the view fields after it hold each view that got a click or check listener, so
   * unbind() can set that listener back to null.
   */
  private View viewTxtGetCode;

  private View viewBtLogin;

  private View viewImgUsernameClear;

  private View viewImgCodeClear;

  private View viewTxtForgetPasswd;

  private View viewBtPasswdLogin;

  private View viewBtRegister;

  private View viewBtPhoneLogin;

  private View viewChkPasswdShow;

  private View viewImgBack;

  private View viewImgWx;

  private View viewImgQq;

  private View viewImgWeibo;

  private View viewImgDouyin;

  public LoginAty_ViewBinding(LoginAty target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    // Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAty_ViewBinding(final LoginAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView.
    // The quoted description is what the error message names.
    target.txtLoginTitle = Utils.findRequiredViewAsType(source, R.id.txt_login_title, "field 'txtLoginTitle'", TextView.class);
    // The lookup and the cast are split here because the same View object is needed both for the
    // field and for attaching the watcher.
    view = Utils.findRequiredView(source, R.id.txt_username, "field 'txtUsername' and method 'txtUsername'");
    target.txtUsername = Utils.castView(view, R.id.txt_username, "field 'txtUsername'", EditText.class);
    viewTxtUsername = view;
    // onTextChanged passes the whole current text (p0) to target.txtUsername on every edit. The
    // start and count arguments are ignored, and the before and after hooks do nothing.
    viewTxtUsernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtUsername(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewTxtUsernameTextWatcher);
    view = Utils.findRequiredView(source, R.id.txt_code, "field 'txtCode' and method 'txtCode'");
    target.txtCode = Utils.castView(view, R.id.txt_code, "field 'txtCode'", EditText.class);
    viewTxtCode = view;
    viewTxtCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtCode(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewTxtCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'txtGetCode' and method 'onClick'");
    target.txtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'txtGetCode'", TextView.class);
    viewTxtGetCode = view;
    // Butterknife's DebouncingOnClickListener drops further clicks until it re-enables itself on
    // the main thread after an accepted click, so a rapid double tap reaches onClick once. Every
    // click view here shares target.onClick(View), which must tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_username_clear, "field 'imgUsernameClear' and method 'onClick'");
    target.imgUsernameClear = Utils.castView(view, R.id.img_username_clear, "field 'imgUsernameClear'", ImageView.class);
    viewImgUsernameClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Groups, guidelines, the password fields and the protocol views are bound as fields only.
    // They get no listeners and need no cleanup beyond nulling the field in unbind().
    target.groupCode = Utils.findRequiredViewAsType(source, R.id.group_code, "field 'groupCode'", Group.class);
    view = Utils.findRequiredView(source, R.id.img_code_clear, "field 'imgCodeClear' and method 'onClick'");
    target.imgCodeClear = Utils.castView(view, R.id.img_code_clear, "field 'imgCodeClear'", ImageView.class);
    viewImgCodeClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtPasswd = Utils.findRequiredViewAsType(source, R.id.txt_passwd, "field 'txtPasswd'", EditText.class);
    target.groupPasswd = Utils.findRequiredViewAsType(source, R.id.group_passwd, "field 'groupPasswd'", Group.class);
    target.txtPasswdHint = Utils.findRequiredViewAsType(source, R.id.txt_passwd_hint, "field 'txtPasswdHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_forget_passwd, "field 'txtForgetPasswd' and method 'onClick'");
    target.txtForgetPasswd = Utils.castView(view, R.id.txt_forget_passwd, "field 'txtForgetPasswd'", TextView.class);
    viewTxtForgetPasswd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_passwd_login, "field 'btPasswdLogin' and method 'onClick'");
    // Cast to TextView, so LoginAty.btPasswdLogin must be declared as TextView or a supertype for
    // this assignment to compile.
    target.btPasswdLogin = Utils.castView(view, R.id.bt_passwd_login, "field 'btPasswdLogin'", TextView.class);
    viewBtPasswdLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onClick'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", TextView.class);
    viewBtRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_phone_login, "field 'btPhoneLogin' and method 'onClick'");
    target.btPhoneLogin = Utils.castView(view, R.id.bt_phone_login, "field 'btPhoneLogin'", TextView.class);
    viewBtPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.groupThirdLogin = Utils.findRequiredViewAsType(source, R.id.group_third_login, "field 'groupThirdLogin'", Group.class);
    target.guidelineCode = Utils.findRequiredViewAsType(source, R.id.guideline_code, "field 'guidelineCode'", Guideline.class);
    target.guidelinePasswd = Utils.findRequiredViewAsType(source, R.id.guideline_passwd, "field 'guidelinePasswd'", Guideline.class);
    target.checkAgree = Utils.findRequiredViewAsType(source, R.id.check_agree, "field 'checkAgree'", CheckBox.class);
    target.txtProtocol = Utils.findRequiredViewAsType(source, R.id.txt_protocol, "field 'txtProtocol'", TextView.class);
    target.groupProtocol = Utils.findRequiredViewAsType(source, R.id.group_protocol, "field 'groupProtocol'", Group.class);
    // Bound only for its listener, with no field on LoginAty. Only the new checked state (p1) is
    // forwarded to chkPasswdShow, not the button itself.
    view = Utils.findRequiredView(source, R.id.chk_passwd_show, "method 'chkPasswdShow'");
    viewChkPasswdShow = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.chkPasswdShow(p1);
      }
    });
    // The back image and the four image views after it are click-only bindings. They go to the
    // same onClick as the buttons above.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wx, "method 'onClick'");
    viewImgWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qq, "method 'onClick'");
    viewImgQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weibo, "method 'onClick'");
    viewImgWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_douyin, "method 'onClick'");
    viewImgDouyin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so a repeated unbind() hits the
    // null check and throws instead of touching views twice.
    LoginAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops LoginAty from holding the view tree after
    // unbinding.
    target.txtLoginTitle = null;
    target.txtUsername = null;
    target.txtCode = null;
    target.txtGetCode = null;
    target.btLogin = null;
    target.imgUsernameClear = null;
    target.groupCode = null;
    target.imgCodeClear = null;
    target.txtPasswd = null;
    target.groupPasswd = null;
    target.txtPasswdHint = null;
    target.txtForgetPasswd = null;
    target.btPasswdLogin = null;
    target.btRegister = null;
    target.btPhoneLogin = null;
    target.groupThirdLogin = null;
    target.guidelineCode = null;
    target.guidelinePasswd = null;
    target.checkAgree = null;
    target.txtProtocol = null;
    target.groupProtocol = null;

    ((TextView) viewTxtUsername).removeTextChangedListener(viewTxtUsernameTextWatcher);
    viewTxtUsernameTextWatcher = null;
    viewTxtUsername = null;
    ((TextView) viewTxtCode).removeTextChangedListener(viewTxtCodeTextWatcher);
    viewTxtCodeTextWatcher = null;
    viewTxtCode = null;
    // Clearing each click listener releases the anonymous listeners, each of which captures
    // target.
    viewTxtGetCode.setOnClickListener(null);
    viewTxtGetCode = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewImgUsernameClear.setOnClickListener(null);
    viewImgUsernameClear = null;
    viewImgCodeClear.setOnClickListener(null);
    viewImgCodeClear = null;
    viewTxtForgetPasswd.setOnClickListener(null);
    viewTxtForgetPasswd = null;
    viewBtPasswdLogin.setOnClickListener(null);
    viewBtPasswdLogin = null;
    viewBtRegister.setOnClickListener(null);
    viewBtRegister = null;
    viewBtPhoneLogin.setOnClickListener(null);
    viewBtPhoneLogin = null;
    ((CompoundButton) viewChkPasswdShow).setOnCheckedChangeListener(null);
    viewChkPasswdShow = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgWx.setOnClickListener(null);
    viewImgWx = null;
    viewImgQq.setOnClickListener(null);
    viewImgQq = null;
    viewImgWeibo.setOnClickListener(null);
    viewImgWeibo = null;
    viewImgDouyin.setOnClickListener(null);
    viewImgDouyin = null;
  }
}
