/*
 * Deregisters the account with a verification code. Tapping the get-code text asks LoginViewModel
 * to send a code, and the codeLiveData reply stores a key and starts a 60-second resend countdown
 * on the main-thread handler. Tapping the ensure button sends the typed code and that key as JSON
 * to LoginViewModel.logout. When logoutLiveData answers with a non-empty message, the screen
 * clears cookies, the stored user and the app-wide user state, then closes. The code reply must
 * arrive before logout is sent, because logout reads codeKey as it stands at that moment.
 */
package com.belbevik.component_login;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.cookie.CookieJarImpl;
import com.belbevik.core.util.LoginProvider;
import com.belbevik.core.view.EpProgressDialog;
import com.belbevik.core.view.TitleBar;
import com.belbevik.core.vm.AppUserViewModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Route(path = "/login/logout")
public class LogoutAty extends BaseAty {

    @BindView(R2.id.titleBar)
    TitleBar titleBar;
    @BindView(R2.id.img_code_clear)
    ImageView imgCodeClear;
    @BindView(R2.id.txt_code)
    EditText txtCode;
    @BindView(R2.id.txt_get_code)
    TextView txtGetCode;
    @BindView(R2.id.bt_ensure)
    Button btEnsure;

    private LoginViewModel loginViewModel;
    private UserEntity userEntity;
    /**
     * Key returned with the sent code. It stays null until codeLiveData delivers a non-empty
     * value, and logout sends it next to the typed code.
     */
    private String codeKey;

    /**
     * The Handler is created while the activity is constructed, so countTime runs on the main
     * thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before another code may be requested. It counts down to 0 and is reset to 60
     * when the countdown ends.
     */
    private int remainTime = 60;
    Runnable countTime = new Runnable() {
        @Override
        public void run() {
            // Each pass shows the seconds left, disables the resend text and reposts itself a
            // second later. Starting at 60, the label reads 60, 59 and so on down to 1 over one
            // minute, and the next pass restores it.
            if (remainTime>0) {
                txtGetCode.setText(String.format("重新发送（%ds）", remainTime));
                txtGetCode.setEnabled(false);
                remainTime --;
                handler.postDelayed(this, 1000);
            } else {
                txtGetCode.setText(R.string.send_code);
                txtGetCode.setEnabled(true);
                remainTime = 60;
                // Removes any copy still queued, so a finished countdown does not tick again.
                handler.removeCallbacks(this);
            }
        }
    };

    private EpProgressDialog progressDialog;
    private AppUserViewModel appUserViewModel;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_logout;
    }

    @Override
    protected void init() {
        super.init();
        titleBar.setMiddleTitle("注销登录");

        loginViewModel = getAtyScopeVM(LoginViewModel.class);
        appUserViewModel = getAppScopeVM(AppUserViewModel.class);
        userEntity = BaseApp.getInstance().getUserEntity();

        // A non-empty reply means a code was sent, so the screen keeps the key and starts the
        // countdown. An empty or null reply only dismisses the dialog shown in onClick.
        loginViewModel.codeLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (progressDialog!=null)
                    progressDialog.dismiss();

                if (!TextUtils.isEmpty(s)) {
                    // A reply of the form key||message also carries toast text. For example,
                    // 'k1||sent' sets codeKey to 'k1' and shows 'sent'. Without the separator, the
                    // whole string is the key.
                    if (s.contains("||")) {
                        String[] strings = s.split("\\|\\|");
                        codeKey = strings[0];
                        ToastUtils.showShort(strings[1]);
                    } else {
                        codeKey = s;
                    }

                    handler.post(countTime);
                }
            }
        });

        // A non-empty message means deregistration succeeded, and the steps below remove the local
        // session before the screen closes.
        loginViewModel.logoutLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (progressDialog!=null)
                    progressDialog.dismiss();

                if (!TextUtils.isEmpty(s)) {
                    // 清除cookie
                    ((CookieJarImpl)BaseApi.COOKIE_JAR).getCookieStore().removeAllCookie(); //清除网络请求cookie
                    CookieManager.getInstance().removeAllCookie(); //清除webview cookie

                    ToastUtils.showShort(s);

                    ((LoginProvider)ARouter.getInstance().build("/login/provider").navigation()).deleteUser();

                    // Posting null tells app-scope observers of both LiveData that the user is
                    // gone. postValue delivers the value on the main thread after this callback
                    // returns.
                    appUserViewModel.userLiveData.postValue(null);
                    appUserViewModel.finishLiveData.postValue(null);

                    //清除缓存
                    BaseApp.getInstance().setUserEntity(null);
                    mmkv.remove("username");

                    finish();
                }
            }
        });
    }

    @OnTextChanged(R2.id.txt_code)
    void txtCode(CharSequence s) {
        // This only changes how the screen looks: the clear icon shows and the ensure text turns
        // white when there is input. onClick still rejects an empty field on its own.
        if (TextUtils.isEmpty(s)) {
            imgCodeClear.setVisibility(View.GONE);
            btEnsure.setTextColor(Color.parseColor("#B1E4FA"));
        }else {
            imgCodeClear.setVisibility(View.VISIBLE);
            btEnsure.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick({R2.id.txt_get_code, R2.id.bt_ensure})
    public void onClick(View view) {
        // Both branches show a new progress dialog, and the matching LiveData observer dismisses
        // it when the reply arrives.
        if (view.getId()==R.id.txt_get_code) {
            progressDialog = EpProgressDialog.createDialog(this);
            progressDialog.show();

            loginViewModel.sendLogoutCode();
        }else if (view.getId() == R.id.bt_ensure) {
            if (TextUtils.isEmpty(txtCode.getText())) {
                ToastUtils.showShort("请输入验证码");
            }else {
                progressDialog = EpProgressDialog.createDialog(this);
                progressDialog.show();

                logout();
            }
        }
    }


    /**
     * Builds {"code": typed text, "key": codeKey} as an application/json body. codeKey should
     * already hold the key from codeLiveData.
     */
    private void logout(){
        JsonObject obj = new JsonObject();
        obj.addProperty("code", txtCode.getText().toString());
        obj.addProperty("key", codeKey);
        RequestBody requestBody = RequestBody.create(obj.toString(), MediaType.parse("application/json"));
        loginViewModel.logout(requestBody);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending countdown tick, so countTime cannot update views of a destroyed
        // activity.
        handler.removeCallbacks(countTime);
    }
}
