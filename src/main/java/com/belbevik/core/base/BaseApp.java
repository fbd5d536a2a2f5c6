/*
 * When the process starts, records itself as the static instance and sets up the utility library,
 * MMKV, LoadSir (loading, empty and error pages, loading by default) and ARouter. It then reads
 * the stored user from the user database into memory. It also acts as the ViewModelStoreOwner
 * behind BaseVMProvider, so app-scoped ViewModels share one store for the process. getInstance and
 * getAppContext return null until onCreate has run.
 */
package com.belbevik.core.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.belbevik.core.callback.EmptyCallback;
import com.belbevik.core.callback.ErrorCallback;
import com.belbevik.core.callback.LoadingCallback;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.util.AppUtils;
import com.belbevik.core.util.MobRegisterIdListener;
import com.kingja.loadsir.core.LoadSir;
import com.tencent.mmkv.MMKV;

/**
 * Application base: sets up the libraries, holds the signed-in user and the app-wide ViewModels.
 */
public class BaseApp extends Application implements ViewModelStoreOwner {
    private static BaseApp instance;
    /** This tree is the "sd" build of the app. */
    public static boolean isSd = true;
    /**
     * Read once at startup through AppUtils.getOrgId and not refreshed afterwards.
     */
    public static String orgid;
    /**
     * One store for the whole process; nothing here clears it, so app-scoped ViewModels live as
     * long as the app.
     */
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private UserEntity userEntity;

    public static BaseApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other setup steps, so code they run can already reach the application
        // through getInstance.
        instance = this;
        Utils.init(this);
        orgid = AppUtils.getOrgId();
        // MMKV must be initialized before defaultMMKV is used, as BaseAty's mmkv field does for
        // every activity.
        MMKV.initialize(this);
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        // ARouter must be ready before BaseAty and BaseFragment call inject.
        ARouter.init(this);
        // This query runs synchronously during startup. Its result stays cached until
        // setUserEntity replaces it.
        userEntity = UserDatabase.getInstance().getUserDao().queryUser();
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        // Changes only the in-memory copy; nothing is written to the user database here.
        this.userEntity = userEntity;
    }

    /** The MobTech SDK is not part of this build; push registration goes through JPush. */
    public void initMob() {
    }

    public void getMobRegistrationId(MobRegisterIdListener listener) {
        // The listener is called synchronously with JPush's registration id for this app.
        listener.callback(JPushInterface.getRegistrationID(this));
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
