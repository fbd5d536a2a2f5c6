/*
 * Sets a password behind a consent line that links to the user agreement and privacy policy.
 * ButterKnife.bind wires the views. btEnsure checks consent and then PhoneUtil.checkPass before
 * asking LoginViewModel to save the password. Any setPasswdLiveData reply opens the main screen
 * and closes this one. The skip text reaches the main screen without setting a password.
 */
package com.belbevik.component_login;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.PhoneUtil;

@Route(path = "/login/setpasswd")
public class SetPasswdAty extends BaseAty {

    @BindView(R2.id.txt_passwd)
    EditText txtPasswd;
    @BindView(R2.id.check_agree)
    CheckBox checkAgree;
    @BindView(R2.id.txt_protocol)
    TextView txtProtocol;
    @BindView(R2.id.txt_jump)
    TextView txtJump;

    private LoginViewModel loginViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_passwd);
        // This must come after setContentView, since binding looks up the views in the layout just
        // set.
        ButterKnife.bind(this);

        SpannableStringBuilder builder = new SpannableStringBuilder("登录表示同意");
        // Below API 21 the clickable links are not added, so only the leading text shows.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            builder.append("《用户协议》", new TextSpan(1, "《用户协议》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("和");
            builder.append("《隐私政策》", new TextSpan(2, "《隐私政策》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtProtocol.setText(builder);
        // A transparent highlight hides the tint that LinkMovementMethod paints over a touched
        // span.
        txtProtocol.setHighlightColor(Color.TRANSPARENT);
        txtProtocol.setMovementMethod(LinkMovementMethod.getInstance()); //开始响应点击事件

        loginViewModel = getAtyScopeVM(LoginViewModel.class);
        // Any emitted value, even null, counts as success here.
        loginViewModel.setPasswdLiveData.observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity userEntity) {
                AtyIntent.to("/sd/component/main/MainAty");
                finish();
            }
        });
    }

    @OnClick(R2.id.img_back)
    public void onClick() {
        finish();
    }

    @OnCheckedChanged(R2.id.chk_passwd_show)
    void chkPasswdShow(boolean isChecked) {
        if (isChecked) {
            // 隐藏密码
            txtPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            // Unchecked shows the password as plain text.
            txtPasswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @OnClick(R2.id.txt_jump)
    void txtJump() {
        AtyIntent.to("/sd/component/main/MainAty");
        finish();
    }

    @OnClick(R2.id.bt_ensure)
    void btEnsure() {
        // Consent is checked first, and a password is sent only when the box is ticked. A password
        // that fails checkPass just closes the keyboard here.
        if (checkAgree.isChecked()) {
            if (PhoneUtil.checkPass(txtPasswd.getText().toString())) {
                loginViewModel.setPasswd(txtPasswd.getText().toString());
            }else {
                KeyboardUtils.hideSoftInput(this);
            }
        }else {
            KeyboardUtils.hideSoftInput(this);
            ToastUtils.showShort("请先勾选同意后再进行登录注册");
        }
    }

}
