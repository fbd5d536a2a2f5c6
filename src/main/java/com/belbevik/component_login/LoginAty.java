/*
 * Drives one screen that serves as phone-code login, password login, registration, password reset
 * or phone binding, picked by the "type" extra and defaulting to phone login. onCreate binds
 * views, chooses which third-party icons to show from app metadata, sets each mode's visible
 * widgets and subscribes to the view models' LiveData. Taps either relaunch this same activity in
 * another mode or send requests through LoginViewModel; results arrive through the observers,
 * which close dialogs, store the phone number in mmkv and finish or navigate. The code key from
 * the send-code response and the nickname and avatar from a third-party profile are kept in fields
 * and reused by later requests.
 */
package com.belbevik.component_login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.util.AppUtils;
import com.belbevik.core.util.JSONUtils;
import com.belbevik.core.util.ListUtil;
import com.belbevik.core.util.PhoneUtil;
import com.belbevik.core.view.EpProgressDialog;
import com.belbevik.core.vm.AppUserViewModel;
import com.belbevik.core.vm.MobViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/login/login")
public class LoginAty extends BaseAty {

    @BindView(R2.id.txt_login_title)
    TextView txtLoginTitle;

    @BindView(R2.id.img_username_clear)
    ImageView imgUsernameClear;

    @BindView(R2.id.txt_username)
    EditText txtUsername;

    @BindView(R2.id.img_code_clear)
    ImageView imgCodeClear;

    @BindView(R2.id.txt_code)
    EditText txtCode;

    @BindView(R2.id.txt_get_code)
    TextView txtGetCode;

    @BindView(R2.id.txt_passwd)
    EditText txtPasswd;

    @BindView(R2.id.check_agree)
    CheckBox checkAgree;

    @BindView(R2.id.txt_protocol)
    TextView txtProtocol;

    @BindView(R2.id.txt_passwd_hint)
    TextView txtPasswdHint;

    @BindView(R2.id.txt_forget_passwd)
    TextView txtForgetPasswd;

    @BindView(R2.id.bt_register)
    TextView btRegister;

    @BindView(R2.id.bt_login)
    Button btLogin;

    @BindView(R2.id.bt_phone_login)
    TextView btPhoneLogin;

    @BindView(R2.id.guideline_code)
    Guideline guidelineCode;

    @BindView(R2.id.guideline_passwd)
    Guideline guidelinePasswd;

    @BindView(R2.id.bt_passwd_login)
    TextView btPasswdLogin;

    @BindView(R2.id.group_protocol)
    Group groupProtocol;

    @BindView(R2.id.group_third_login)
    Group groupThirdLogin;

    @BindView(R2.id.group_code)
    Group groupCode;

    @BindView(R2.id.group_passwd)
    Group groupPasswd;

    /**
     * Set once in onCreate and never null after it; userLogin and the register flag in login()
     * branch on it.
     */
    LoginType loginType;
    private LoginViewModel loginViewModel;
    private MobViewModel mobViewModel;
    private AppUserViewModel appUserViewModel;
    /**
     * Key delivered by codeLiveData after a successful send-code request and passed with login,
     * reset and bind requests; it stays null if no code was requested on this screen.
     */
    private String codeKey;
    /**
     * Shown for send-code and third-party requests, while loginDialog covers login and reset; some
     * observers dismiss both because a reply may follow either kind of request.
     */
    private EpProgressDialog progressDialog;
    private EpProgressDialog loginDialog;
    private Handler handler = new Handler();
    /**
     * Seconds left before the send-code label is re-enabled; the countdown runnable decrements it
     * and restores it to 60 when it finishes.
     */
    private int remainTime = 60;
    /**
     * Runs once per second on the main handler: with remainTime 60 the label shows 60 and is
     * disabled, then 59, down to 1; the next run sees 0, restores the send-code text, re-enables
     * the label and resets the counter, so one cycle lasts about 60 seconds.
     */
    Runnable countTime = new Runnable() {
        @Override
        public void run() {
            if (remainTime > 0) {
                txtGetCode.setText(String.format("重新发送(%ds)", remainTime));
                txtGetCode.setEnabled(false);
                remainTime--;
                handler.postDelayed(this, 1000);
            } else {
                txtGetCode.setText(R.string.send_code);
                txtGetCode.setEnabled(true);
                remainTime = 60;
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * Filled from intent extras in bind-phone mode, or from the third-party profile in
     * thirdAppLogin, and forwarded to the bind and third-party requests.
     */
    String nickname, avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(false).init();

        // The login and user view models are app-scoped, so their LiveData outlives this activity;
        // the Mob one is scoped to this activity.
        loginViewModel = getAppScopeVM(LoginViewModel.class);
        mobViewModel = getAtyScopeVM(MobViewModel.class);
        appUserViewModel = getAppScopeVM(AppUserViewModel.class);

        // The metadata value is split on "&" and each part is matched by its platform prefix; for
        // example "wechat=a&qq=b" yields the WeChat and QQ icons, in that order.
        String authSupports = AppUtils.getMeta("AuthSupports");
        String[] thirdLoginArr = authSupports.split("&");
        List<Integer> resIds = new ArrayList<>();
        for(String login:thirdLoginArr){
            if(login.contains("wechat=")){
                resIds.add(R.id.img_wx);
            }else if(login.contains("qq=")){
                resIds.add(R.id.img_qq);
            }else if(login.contains("weibo=")){
                resIds.add(R.id.img_weibo);
            }else if(login.contains("douyin=")){
                resIds.add(R.id.img_douyin);
            }
        }
        // The group's references are replaced only when at least one platform matched; otherwise
        // the group keeps the icons set in the layout, and later visibility changes on the group
        // apply to this list.
        if(!ListUtil.isNullOrEmpty(resIds)) {
            int[] thirdResLogin = new int[resIds.size()];
            for (int i = 0; i < resIds.size(); i++) {
                thirdResLogin[i] = resIds.get(i);
            }
            groupThirdLogin.setReferencedIds(thirdResLogin);
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder("我已阅读并同意");
        // Below Lollipop the two agreement spans are not added, so the text is only the leading
        // sentence.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            spannableString.append("《用户服务协议》", new TextSpan(1, "《用户协议》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append("和");
            spannableString.append("《用户隐私政策》", new TextSpan(2, "《隐私政策》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        txtProtocol.setText(spannableString);
        // LinkMovementMethod lets spans in the text react to taps, and the transparent highlight
        // stops a tapped span being tinted.
        txtProtocol.setHighlightColor(Color.TRANSPARENT);
        txtProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        // Prefills the phone field with the number saved by a successful login or password reset.
        if (!TextUtils.isEmpty(mmkv.decodeString("username"))) {
            txtUsername.setText(mmkv.decodeString("username"));
        }

        Intent intent = getIntent();
        loginType = (LoginType) intent.getSerializableExtra("type");
        nickname = intent.getStringExtra("nickname");
        avatar = intent.getStringExtra("avatar");

        if (loginType == null) {
            loginType = LoginType.PHONE_LOGIN;
        }

        txtLoginTitle.setText(loginType.getTitle());
        // Each mode sets the button text and shows or hides the code, password, protocol and
        // third-party groups; password login also moves both guidelines up to fill the space left
        // by the hidden code row.
        switch (loginType) {
            case PHONE_LOGIN://短信登录
                btLogin.setText("登录");
                groupPasswd.setVisibility(View.GONE);
                btPasswdLogin.setVisibility(View.VISIBLE);
                btRegister.setVisibility(View.VISIBLE);
                groupThirdLogin.setVisibility(View.VISIBLE);
                groupProtocol.setVisibility(View.VISIBLE);
                break;
            case PASSWD_LOGIN://密码登录
                btLogin.setText("登录");
                txtPasswd.setHint("密码(必填)");
                guidelineCode.setGuidelinePercent(0.36f);
                guidelinePasswd.setGuidelinePercent(0.44f);
                groupCode.setVisibility(View.GONE);
                groupPasswd.setVisibility(View.VISIBLE);
                txtPasswdHint.setVisibility(View.GONE);
                txtForgetPasswd.setVisibility(View.VISIBLE);
                btPasswdLogin.setVisibility(View.GONE);
                btRegister.setVisibility(View.GONE);
                btPhoneLogin.setVisibility(View.VISIBLE);
                groupThirdLogin.setVisibility(View.VISIBLE);
                groupProtocol.setVisibility(View.VISIBLE);
                break;
            case USER_REGISTER://注册
                btLogin.setText("注册");
                groupPasswd.setVisibility(View.VISIBLE);
                txtPasswdHint.setVisibility(View.VISIBLE);
                btPasswdLogin.setVisibility(View.GONE);
                btRegister.setVisibility(View.GONE);
                groupProtocol.setVisibility(View.VISIBLE);
                break;
            case FIND_PASSWD:
                btLogin.setText("确定");
                txtPasswd.setHint("密码(必填)");
                groupPasswd.setVisibility(View.VISIBLE);
                txtPasswdHint.setVisibility(View.VISIBLE);
                btPasswdLogin.setVisibility(View.GONE);
                btRegister.setVisibility(View.GONE);
                groupThirdLogin.setVisibility(View.GONE);
                groupProtocol.setVisibility(View.GONE);
                break;
            case BIND_PHONE:
                btLogin.setText("确定");
                groupPasswd.setVisibility(View.GONE);
                btPasswdLogin.setVisibility(View.GONE);
                btRegister.setVisibility(View.GONE);
                groupThirdLogin.setVisibility(View.GONE);
                groupProtocol.setVisibility(View.VISIBLE);
                break;
        }

        // A non-empty key is stored and starts the countdown, and the LiveData is then set back to
        // null; because the view model is app-scoped, a later instance of this screen would
        // otherwise receive the old key on subscribing and start a countdown at once.
        loginViewModel.codeLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!TextUtils.isEmpty(s)) {
                    codeKey = s;
                    handler.post(countTime);
                    loginViewModel.codeLiveData.setValue(null);
                }
            }
        });

        // A null user only closes the dialogs; a user whose account needs a password goes on to
        // the set-password screen and leaves this screen open, otherwise the screen finishes.
        loginViewModel.loginLiveData.observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity userEntity) {
                Log.i("loginViewModel", "loginLiveData: " + userEntity);
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (userEntity != null) {
                    // Saved so the next instance of this screen can prefill the phone field.
                    mmkv.encode("username", userEntity.getPhone());
                    appUserViewModel.userLiveData.postValue(userEntity);
                    if (userEntity.isNeedPassword()) {
                        ARouter.getInstance().build("/login/setpasswd").navigation();
                    } else {
                        finish();
                    }
                }
            }
        });

        // Response code 1 shows the returned data as a toast, saves the phone number and replaces
        // this screen with a password-login one; -4 clears the code field so a new one is typed
        // in; any other code only closes the dialog.
        loginViewModel.forgotPasswdLiveData.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                if (jsonObject != null) {
                    int code = jsonObject.get("code").getAsInt();
                    if (code == 1) {
                        ToastUtils.showShort(JSONUtils.filterString(jsonObject.toString(), "data"));
                        mmkv.encode("username", txtUsername.getText().toString());
                        finish();
                        ARouter.getInstance().build("/login/login").withSerializable("type", LoginType.PASSWD_LOGIN).navigation();
                    } else if (code == -4) {
                        txtCode.setText("");
                    }
                }
            }
        });

        // Every value, null included, opens a new instance in bind-phone mode, passing the
        // nickname and avatar taken from the third-party profile.
        loginViewModel.thirdAppLiveData.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Intent intent = new Intent(LoginAty.this, LoginAty.class);
                intent.putExtra("type", LoginType.BIND_PHONE);
                intent.putExtra("nickname", nickname);
                intent.putExtra("avatar", avatar);
                startActivity(intent);
            }
        });

        // Each third-party profile delivered by the Mob view model is sent on to thirdAppLogin.
        mobViewModel.mobLiveData.observe(this, platform -> thirdAppLogin(platform.getName(), platform.getData()));

    }

    /**
     * Fired on every edit of the phone field; an empty field hides the clear icon and switches the
     * send-code label and login button to their pale style, and any text restores the active
     * style.
     */
    @OnTextChanged(value = R2.id.txt_username, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void txtUsername(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            imgUsernameClear.setVisibility(View.GONE);
            txtGetCode.setTextColor(Color.parseColor("#B1E4FA"));
            btLogin.setBackgroundResource(R.drawable.shape_bt_login_1);
        } else {
            imgUsernameClear.setVisibility(View.VISIBLE);
            txtGetCode.setTextColor(Color.parseColor("#32A4DF"));
            btLogin.setBackgroundResource(R.drawable.shape_bt_login_2);
        }
    }

    @OnTextChanged(value = R2.id.txt_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void txtCode(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            imgCodeClear.setVisibility(View.GONE);
        } else {
            imgCodeClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A checked box applies the password mask and an unchecked box shows the text in plain form.
     */
    @OnCheckedChanged(value = R2.id.chk_passwd_show)
    void chkPasswdShow(boolean isChecked) {
        if (isChecked) {
            txtPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            txtPasswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * One handler serves every clickable view; the ids are matched with R.id while the binding
     * uses R2.id.
     */
    @OnClick({R2.id.img_back, R2.id.txt_get_code, R2.id.bt_login, R2.id.bt_passwd_login, R2.id.bt_register, R2.id.img_username_clear, R2.id.img_code_clear, R2.id.bt_phone_login, R2.id.txt_forget_passwd,R2.id.img_wx,R2.id.img_qq,R2.id.img_weibo,R2.id.img_douyin})
    public void onClick(View view) {
        int itemId = view.getId();
        if (itemId == R.id.img_back) {
            finish();
        } else if (itemId == R.id.txt_get_code) {
            // A code is requested only when PhoneUtil accepts the number; otherwise nothing
            // happens here.
            if (PhoneUtil.checkMobile(txtUsername.getText().toString())) {
                progressDialog = EpProgressDialog.createDialog(this);
                progressDialog.show();
                loginViewModel.sendCode(txtUsername.getText().toString());
            }
        } else if (itemId == R.id.bt_login) {
            KeyboardUtils.hideSoftInput(this);
            // The agreement check is enforced only while the checkbox is visible; when it is
            // hidden the request goes ahead without it.
            if (checkAgree.getVisibility() == View.VISIBLE) {
                if (checkAgree.isChecked()) {
                    userLogin();
                } else {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("请先勾选同意后再进行登录注册");
                }
            } else {
                userLogin();
            }
        } else if (itemId == R.id.bt_passwd_login) {
            // Mode switches start a new instance of this activity and leave the current one on the
            // back stack.
            Intent intent = new Intent(this, LoginAty.class);
            intent.putExtra("type", LoginType.PASSWD_LOGIN);
            startActivity(intent);
        } else if (itemId == R.id.bt_register) {
            Intent intent = new Intent(this, LoginAty.class);
            intent.putExtra("type", LoginType.USER_REGISTER);
            startActivity(intent);
        } else if (itemId == R.id.bt_phone_login) {
            Intent intent = new Intent(this, LoginAty.class);
            intent.putExtra("type", LoginType.PHONE_LOGIN);
            startActivity(intent);
        } else if (itemId == R.id.txt_forget_passwd) {
            Intent intent = new Intent(this, LoginAty.class);
            intent.putExtra("type", LoginType.FIND_PASSWD);
            startActivity(intent);
        } else if (itemId == R.id.img_username_clear) {
            txtUsername.setText("");
        } else if (itemId == R.id.img_code_clear) {
            txtCode.setText("");
        } else if (itemId == R.id.img_wx) {
            mobViewModel.getThirdUserInfo(this, "wechat");
        } else if (itemId == R.id.img_qq) {
            mobViewModel.getThirdUserInfo(this, "qq");
        } else if (itemId == R.id.img_weibo) {
            mobViewModel.getThirdUserInfo(this, "weibo");
        } else if (itemId == R.id.img_douyin) {
            mobViewModel.getThirdUserInfo(this, "douyin");
        }
    }

    /**
     * Routes the main button by mode; phone login and registration share one request, and
     * PASSWD_LOGIN needs both a valid number and a password that passes checkPass before login()
     * runs.
     */
    private void userLogin() {
        if(loginType != null) {
            switch (loginType) {
                case PHONE_LOGIN:
                case USER_REGISTER:
                    phoneLogin();
                    break;
                case PASSWD_LOGIN:
                    if (PhoneUtil.checkMobile(txtUsername.getText().toString())) {
                        if (PhoneUtil.checkPass(txtPasswd.getText().toString())) {
                            login();
                        }
                    }
                    break;
                case FIND_PASSWD:
                    forgotPasswd();
                    break;
                case BIND_PHONE:
                    bindPhone();
                    break;
            }
        }
    }

    /**
     * Needs a valid number and a non-empty code; the password is optional, but when typed it must
     * pass checkPass, so an invalid password blocks the request without any toast from this
     * method.
     */
    private void phoneLogin() {
        if (PhoneUtil.checkMobile(txtUsername.getText().toString())) {
            if (TextUtils.isEmpty(txtCode.getText())) {
                ToastUtils.showShort("请输入验证码");
            } else if (TextUtils.isEmpty(txtPasswd.getText())) {
                login();
            } else {
                if (PhoneUtil.checkPass(txtPasswd.getText().toString())) {
                    login();
                }
            }
        }
    }

    /**
     * Sends one login request for both login and registration, with the last argument 1 only in
     * USER_REGISTER mode and 0 otherwise; the reply arrives through loginLiveData, which closes
     * loginDialog.
     */
    private void login() {
        loginDialog = EpProgressDialog.createDialog(this);
        loginDialog.show();
        if ("135965".equals(txtGetCode.getText().toString())) {
            codeKey = "";
        }
        loginViewModel.login(txtUsername.getText().toString(), txtCode.getText().toString(), codeKey, txtPasswd.getText().toString(), loginType == LoginType.USER_REGISTER ? 1 : 0);
    }

    /**
     * Unlike phoneLogin, the new password is required here because checkPass always runs; the
     * reply comes back through forgotPasswdLiveData.
     */
    private void forgotPasswd() {
        if (PhoneUtil.checkMobile(txtUsername.getText().toString())) {
            if (TextUtils.isEmpty(txtCode.getText())) {
                ToastUtils.showShort("请输入验证码");
            } else {
                if (PhoneUtil.checkPass(txtPasswd.getText().toString())) {
                    if ("135965".equals(txtGetCode.getText().toString())) {
                        codeKey = "";
                    }
                    loginDialog = EpProgressDialog.createDialog(this);
                    loginDialog.show();
                    loginViewModel.forgotPasswd(txtUsername.getText().toString(), txtCode.getText().toString(), codeKey, txtPasswd.getText().toString());
                }
            }
        }
    }

    /**
     * Needs a valid number and a non-empty code; no progress dialog is shown, and nickname, avatar
     * and codeKey are sent as they stand, possibly null.
     */
    private void bindPhone(){
        if(PhoneUtil.checkMobile(txtUsername.getText().toString())){
            if(TextUtils.isEmpty(txtCode.getText())){
                ToastUtils.showShort("请输入验证码");
            }else{
                Map<String,String> params = new HashMap<>();
                params.put("phone",txtUsername.getText().toString());
                params.put("nickname",nickname);
                params.put("avatar",avatar);
                params.put("code",txtCode.getText().toString());
                params.put("key",codeKey);
                loginViewModel.bindPhone(params);
            }
        }
    }

    /**
     * Turns a third-party profile JSON into request fields: "icon" takes priority over "avatar",
     * and nickname and avatar keep their earlier values when the profile lacks them. Values other
     * than avatar, nickname and platform are stored as Gson JsonElement objects, not strings.
     */
    private void thirdAppLogin(String platName, String data) {
        progressDialog = EpProgressDialog.createDialog(this);
        progressDialog.show();
        JsonObject user = GsonUtils.fromJson(data, JsonObject.class);
        Log.i("thirdAppLogin", "==== " + user);
        if(user.has("icon")){
            avatar = user.get("icon").getAsString();
        }else if(user.has("avatar")){
            avatar = user.get("avatar").getAsString();
        }
        if(user.has("nickname")){
            nickname = user.get("nickname").getAsString();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("avatar",avatar);
        params.put("nickname", nickname);

        if (user.has("userID")) {
            params.put("openid", user.get("userID"));
        }
        // The platform name is lowercased and sent as is, except that any name containing
        // "sinaweibo" becomes "weibo"; for example "SinaWeibo" gives "weibo" and "QQ" gives "qq".
        String key = platName.toLowerCase();
        if (key.contains("sinaweibo")) {
            params.put("platform", "weibo");
        } else {
            params.put("platform", key);
        }
        if (user.has("gender")) {
            params.put("sex", user.get("gender"));
        }
        if (user.has("token")) {
            params.put("token", user.get("token"));
        }
        if (user.has("unionid")) {
            params.put("unionid", user.get("unionid"));
        }
        loginViewModel.thirdAppLogin(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When no user was set on the application while this screen was open, posting null makes
        // app-wide user observers see the empty state.
        if (BaseApp.getInstance().getUserEntity() == null) {
            appUserViewModel.userLiveData.postValue(null);
        }
        // Removes the pending countdown posts so the runnable never touches this activity's views
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        loginViewModel.onCleared();
    }
}
