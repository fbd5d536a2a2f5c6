/*
 * Runs the system settings screen: init fills the rows for font size, cache size, version and push
 * state, and each tapped row opens a confirm dialog, a bottom sheet, a web page or a version
 * check. The font choice is written to mmkv and applied by re-creating the activity. The push
 * switch drives two push services together. The version check opens a progress dialog that the
 * versionLiveData observer closes when a result arrives. Logout is handed to UsersViewModel, while
 * the local-delete logout clears the user in the login provider, both user LiveData objects and
 * BaseApp before finishing.
 */
package com.belbevik.component_users.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belbevik.component_users.JPushProvider;
import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.bean.UpdateBean;
import com.belbevik.core.common.CommonBaseViewModel;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.CleanDataUtils;
import com.belbevik.core.util.LoginProvider;
import com.belbevik.core.util.MobPushUtil;
import com.belbevik.core.view.CommonDialog;
import com.belbevik.core.view.ProgressDialog;
import com.belbevik.core.view.TitleBar;
import com.belbevik.core.view.UpdateDialog;
import com.belbevik.core.vm.AppUserViewModel;
import com.belbevik.core.vm.FontSizeViewModel;

/**
 * 系统设置页
 */
public class SystemSettingAty extends BaseAty {
    @BindView(R2.id.titleBar)
    TitleBar titleBar;
    @BindView(R2.id.txt_cache)
    TextView txtCache;
    @BindView(R2.id.txt_font_size)
    TextView txtFontSize;
    @BindView(R2.id.push_switch)
    Switch pushSwitch;
    @BindView(R2.id.txt_version)
    TextView txtVersion;
    private AppUserViewModel appUserViewModel;
    private UsersViewModel usersViewModel;
    private CommonBaseViewModel commonBaseViewModel;
    private ProgressDialog progressDialog; // 检测版本更新加载框

    @Override
    protected int getContentViewId() {
        return R.layout.aty_system_setting;
    }

    /**
     * Style id of the last chosen font size; it stays -1 until a radio button is picked, and it is
     * posted to sizeLiveData and stored under fontTheme.
     */
    private int currentTheme = -1;

    @Override
    protected void init() {
        super.init();
        initStatusBar();
        fontSizeViewModel = getAppScopeVM(FontSizeViewModel.class);
        // Maps the stored size to a label: 15 is small, 19 is large and 21 is extra large. Both 16
        // and any other value, including a missing key (which decodes to 16), show standard.
        fontModel = mmkv.decodeInt("fontModel", 16);
        if (fontModel == 15) {
            txtFont = "小号";
        } else if (fontModel == 19) {
            txtFont = "大号";
        } else if (fontModel == 21) {
            txtFont = "特大号";
        } else {
            txtFont = "标准";
        }
        txtFontSize.setText(txtFont);
        titleBar.setMiddleTitle("系统设置");
        appUserViewModel = getAppScopeVM(AppUserViewModel.class);
        usersViewModel = getAtyScopeVM(UsersViewModel.class);
        commonBaseViewModel = getAtyScopeVM(CommonBaseViewModel.class);
        txtCache.setText(CleanDataUtils.getTotalCacheSize(getApplicationContext()));
        // Shows, for example, 1.2.0(12): the version name followed by the version code in
        // parentheses.
        txtVersion.setText(AppUtils.getAppVersionName() + "(" + AppUtils.getAppVersionCode() + ")");
        // The push provider is looked up by route through ARouter and cast. The switch starts
        // checked only when neither it nor MobPushUtil reports push as stopped.
        JPushProvider jPushProvider = (JPushProvider) ARouter.getInstance().build("/main/jpush").navigation();
        pushSwitch.setChecked(!jPushProvider.isPushStopped() && !MobPushUtil.isPushStopped());
        // The listener is attached after setChecked, so the initial state does not trigger a
        // restart or stop. After that, each toggle turns both services on or off together.
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.i("TAG", "onCheckedChanged: " + b);
                if (b) {
                    MobPushUtil.restartMobPush();
                    jPushProvider.restartJPush();
                } else {
                    MobPushUtil.stopMobPush();
                    jPushProvider.stopJPush();
                }
            }
        });
        // A null UpdateBean means there is no newer version. In either case the progress dialog
        // opened in txtVersion is closed first.
        commonBaseViewModel.versionLiveData.observe(this, new Observer<UpdateBean>() {
            @Override
            public void onChanged(UpdateBean updateBean) {
                progressDialog.close();
                if (updateBean != null) {
                    new UpdateDialog(updateBean).show(getSupportFragmentManager(), "update");
                } else {
                    ToastUtils.showShort("当前已是最新版本");
                }
            }
        });
    }

    /**
     * 清除缓存
     */
    @OnClick(R2.id.txt_cache)
    void txtCache() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("确定要清除吗?");
        dialog.show();
        dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // After clearing, the size is measured again rather than set to zero, so the label
                // shows whatever the cache still holds.
                CleanDataUtils.clearAllCache(getApplicationContext());
                txtCache.setText(CleanDataUtils.getTotalCacheSize(getApplicationContext()));
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onDialogDismiss() {

            }
        });
    }


    private FontSizeViewModel fontSizeViewModel;
    String txtFont;
    /**
     * Uses the same 15/16/19/21 scale that init reads; the default of 16 matches the standard
     * label.
     */
    int fontModel = 16;

    @OnClick(R2.id.txt_font_size)
    void txtFontSize() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.layout_text_size);
        RadioGroup group = dialog.findViewById(R.id.group_size);
        // Each radio id maps to a text style and a size value; for example, radio_big gives
        // Text_Big and 19. An id that matches none leaves both at their previous values, so -1 is
        // posted and stored if no earlier choice was made.
        group.setOnCheckedChangeListener((group1, checkedId) -> {
            if (checkedId == R.id.radio_small) {
                currentTheme = R.style.Text_Small;
                fontModel = 15;
            } else if (checkedId == R.id.radio_normal) {
                currentTheme = R.style.Text_Normal;
                fontModel = 16;
            } else if (checkedId == R.id.radio_big) {
                currentTheme = R.style.Text_Big;
                fontModel = 19;
            } else if (checkedId == R.id.radio_large) {
                currentTheme = R.style.Text_Large;
                fontModel = 21;
            }
            fontSizeViewModel.sizeLiveData.postValue(currentTheme);
            // The row label is taken from the chosen button's own text, not from the mapping used
            // in init.
            RadioButton radioButton = group1.findViewById(checkedId);
            txtFontSize.setText(radioButton.getText());

            // Both keys are written before the restart prompt, so the choice is kept even if the
            // restart is declined; init reads fontModel on the next start.
            mmkv.encode("fontTheme", currentTheme);
            mmkv.encode("fontModel", fontModel);
            new CommonDialog(this).setTitle("修改字号大小需要重启才能生效").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    reload();
                }

                @Override
                public void onNegativeClick() {

                }

                @Override
                public void onDialogDismiss() {

                }
            }).show();
            // The sheet closes right after the restart prompt is shown, leaving only the prompt on
            // screen.
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * Restarts this screen with its own launch intent by finishing and then starting it again.
     * Transitions are zeroed on both sides and the no-animation flag is added, so the re-created
     * screen appears without an animated transition.
     */
    protected void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Opens the system app settings page for this package, passing the package and uid under both
     * the standard extras and the app_package/app_uid keys. If starting it throws, it falls back
     * to the app details screen addressed by a package URI.
     */
    void txtPush() {
        try {
            // 进入应用设置界面
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 异常情况，进入APP详情设置界面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    /**
     * 检查更新
     */
    @OnClick(R2.id.txt_version)
    void txtVersion() {
        // A new progress dialog is created on every tap, and only the versionLiveData observer in
        // init closes it.
        progressDialog = ProgressDialog.createDialog(this);
        progressDialog.show();
        commonBaseViewModel.checkVersion();
    }

    /**
     * 隐私政策
     */
    @OnClick(R2.id.txt_private)
    void txtPrivate() {
        // Opens the web route with a URL built from API_CORE, the privacy policy path, the org id
        // and __SHARE_DISABLE__=1.
        AtyIntent.to("web", ApiConstance.API_CORE + "v1/app/about/privacy_policy"+ "?orgid=" + com.belbevik.core.util.AppUtils.getOrgId() + "&__SHARE_DISABLE__=1");
    }

    /**
     * 用户协议
     */
    @OnClick(R2.id.txt_user_protocol)
    void txtUserProtocol() {
        AtyIntent.to("web", ApiConstance.API_CORE + "v1/app/about/agreement" + "?orgid=" + com.belbevik.core.util.AppUtils.getOrgId() + "&__SHARE_DISABLE__=1");
    }

    /**
     * 关于我们
     */
    @OnClick(R2.id.txt_about_us)
    void txtAboutUs() {
        // Unlike the two pages above, this goes through the /users/web route with an explicit
        // title, and it passes the org id under _orgid_ with no share flag.
        ARouter.getInstance().build("/users/web")
                .withString("title", "关于我们")
                .withString("url", ApiConstance.API_CORE + "v1/app/about" + "?_orgid_=" + com.belbevik.core.util.AppUtils.getOrgId())
                .navigation();
    }


    /**
     * 退出登录
     */
    @OnClick(R2.id.txt_logout)
    void txtLogout() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("确定要退出吗?");
        dialog.show();
        dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // Closes the confirm dialog and then hands logout to UsersViewModel; this screen
                // is not finished here.
                dialog.dismiss();
                usersViewModel.logout();
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onDialogDismiss() {

            }
        });
    }

    /**
     * 删除本地用户并退出
     */
    @OnClick(R2.id.txt_forever_logout)
    void txtForeverLogout() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("确定要退出吗?");
        dialog.show();
        dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                ((LoginProvider) ARouter.getInstance().build("/login/provider").navigation()).deleteUser();
                // After the login provider deletes the user, the user is set to null in both view
                // models and in BaseApp, so observers of either LiveData receive null; then the
                // screen closes.
                appUserViewModel.userLiveData.postValue(null);
               usersViewModel.userLiveData.postValue(null);
               BaseApp.getInstance().setUserEntity(null);
                finish();
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onDialogDismiss() {

            }
        });
    }

}
