/*
 * Static helpers for app configuration, login state and device details. The configuration comes
 * from manifest meta-data: the "EnvironmentBase64" entry is Base64-decoded into a JSON string.
 * getOrgId stores that string in mConfig, and getSnapShotType and the govask getters parse mConfig
 * again on every call. This means getOrgId must have run before those getters can see any
 * settings. The remaining methods are independent helpers for opening the settings page, reading
 * file extensions and device ids, and sizing hint text.
 */
package com.belbevik.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.belbevik.core.R;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.entity.MainNavigationEntity;
import com.belbevik.core.entity.UserEntity;

import java.util.List;

public class AppUtils {

    /**
     * Looks up this app's own package with GET_META_DATA and returns its manifest meta-data
     * bundle.
     */
    public static Bundle getAppInfo() {
        ApplicationInfo info = null;
        try {
            info = Utils.getApp().getPackageManager().getApplicationInfo(com.blankj.utilcode.util.AppUtils.getAppPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.metaData;
    }

    /**
     * Returns 0 when the key is missing or is not stored as an int.
     */
    public static int getMetaData(String metaKey) {
        ApplicationInfo info = null;
        try {
            info = Utils.getApp().getPackageManager().getApplicationInfo(com.blankj.utilcode.util.AppUtils.getAppPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.metaData.getInt(metaKey, 0);
    }

    /**
     * Returns "" when the key is missing or is not a string.
     */
    public static String getMeta(String metaKey) {
        ApplicationInfo info = null;
        try {
            info = Utils.getApp().getPackageManager().getApplicationInfo(com.blankj.utilcode.util.AppUtils.getAppPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.metaData.getString(metaKey, "");
    }

    public static String readMetaDataFromApplication() {
        String meta = "";
        try {
            PackageManager packageManager = Utils.getApp().getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(com.blankj.utilcode.util.AppUtils.getAppPackageName(), PackageManager.GET_META_DATA);
            // Reads the Base64 config entry; it is decoded once for the log line and again for the
            // return value.
            meta = info.metaData.getString("EnvironmentBase64");//读取meta数据
            Log.e("metalog", "mTag=" + new String(android.util.Base64.decode(meta.getBytes(), android.util.Base64.DEFAULT)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new String(android.util.Base64.decode(meta.getBytes(), android.util.Base64.DEFAULT));
    }


    /**
     * The decoded config JSON, set by getOrgId and read by getmConfig and the config getters
     * below.
     */
    public static String mConfig;

    /**
     * 获取机构code
     * @return
     */
    public static String getOrgId(){
        String config = AppUtils.readMetaDataFromApplication();
        mConfig = config;
        JsonObject jsonObject = GsonUtils.fromJson(config, JsonObject.class);
        if(jsonObject!=null){
            // Reads ORG_ID as a string, and also refreshes mConfig as a side effect.
            return jsonObject.get("ORG_ID").getAsString();
        }else {
            return "";
        }
    }

    public static List<MainNavigationEntity> getMainBottomNavs() {
        String config = AppUtils.readMetaDataFromApplication();
        JsonObject jsonObject = GsonUtils.fromJson(config, JsonObject.class);
        // Parses the "nav" array into navigation entries, or returns null when the config has no
        // "nav".
        if(jsonObject!=null&&jsonObject.get("nav")!=null) {
            return GsonUtils.fromJson(jsonObject.get("nav").toString(), new TypeToken<List<MainNavigationEntity>>() {
            }.getType());
        }
        return null;
    }
    public static String getmConfig(){
        return mConfig;
    }
    /**
     * 获取快照类型，无配置时为1
     *
     */
    public static int getSnapShotType(){
        // Parses mConfig on each call and reads snapshot.detailTemplete as an int. The value 1 is
        // returned only when mConfig does not parse to an object.
        JsonObject jsonObject = GsonUtils.fromJson(mConfig, JsonObject.class);
        if(jsonObject!=null) {
            JsonObject snapshot = jsonObject.get("snapshot").getAsJsonObject();
            return snapshot.get("detailTemplete").getAsInt();
        }else {
            return 1;
        }
    }

    /**
     * true 未登录 false 已登录
     *
     * @return
     */
    public static boolean isNotLogin() {
        // A user counts as logged in only with a non-empty token. A missing user entity or an
        // empty token both give true.
        UserEntity userEntity = BaseApp.getInstance().getUserEntity();
        if (userEntity != null) {
            if (TextUtils.isEmpty(userEntity.getToken())) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }
    /**
     * 应用设置页面
     **/
    public static void gotoAppSettings(Context mContext) {
        // Opens the system details page for this package. If it cannot start, the exception is
        // only printed.
        Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri mUri = Uri.fromParts("package", mContext.getPackageName(), null);
        mIntent.setData(mUri);
        try {
            mContext.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after the last dot: "a.tar.gz" gives "gz". A name with no dot, or one
     * ending in a dot such as "name.", comes back unchanged, as does a null or empty name.
     */
    public static String getExtensionName(String filename) {
        if (!TextUtils.isEmpty(filename)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /*设备号*/
    public static String getDeviceId() {
        // Replaced below: by ANDROID_ID, or on older versions by the telephony id when it can be read.
        String deviceId = "862231038542955";
        // Any exception here, such as a refused telephony read, falls through to ANDROID_ID in the
        // catch. From API 25 on, ANDROID_ID is used directly.
        try {
            TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION_CODES.N_MR1 <= Build.VERSION.SDK_INT) {
                deviceId = Settings.System.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);

            } else {
                deviceId = tm.getDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = Settings.System.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        } catch (Exception e) {
            // the telephony id may be refused (no phone-state permission): ANDROID_ID instead
            deviceId = Settings.System.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return deviceId;
    }
    /**
     * The span covers the whole hint, so passing 12 shows the hint at 12dp whatever the field's
     * text size.
     */
    public static void setHintTextSize(EditText editText, String hint, int dp) {
        SpannableString ss = new SpannableString(hint);
        // dip is true, so the size is in dp.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(dp, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    /**
     * Returns the string resource secret_key as stored.
     */
    public static String getSR() {
        return Utils.getApp().getResources().getString(R.string.secret_key);
    }

    /**
     * Reads govask.form.typeTitle from mConfig, or returns "" when mConfig does not parse.
     */
    public static String getPoliticsTypeTitle() {
        JsonObject jsonObject = GsonUtils.fromJson(mConfig, JsonObject.class);
        if(jsonObject!=null) {
            return jsonObject.get("govask").getAsJsonObject().get("form").getAsJsonObject().get("typeTitle").getAsString();
        }else{
            return "";
        }
    }
    /**
     * Reads govask.lastReply.title from mConfig, or returns "" when mConfig does not parse.
     */
    public static String getPoliticsReplyTitle() {
        JsonObject jsonObject = GsonUtils.fromJson(mConfig, JsonObject.class);
        if(jsonObject!=null) {
            return jsonObject.get("govask").getAsJsonObject().get("lastReply").getAsJsonObject().get("title").getAsString();
        }else{
            return "";
        }
    }
    /**
     * True only when govask.lastReply.disablePublish equals 1, and false when mConfig does not
     * parse.
     */
    public static boolean getShowPublish() {
        JsonObject jsonObject = GsonUtils.fromJson(mConfig, JsonObject.class);
        boolean showPublish = false;
        if(jsonObject!=null) {
            showPublish =  jsonObject.get("govask").getAsJsonObject().get("lastReply").getAsJsonObject().get("disablePublish").getAsInt()==1? true :false;
        }
        return showPublish;
    }
    /**
     * True only when govask.disableShowAppraise equals 1, and false when mConfig does not parse.
     */
    public static boolean getPoliticsDajiangyou() {
        JsonObject jsonObject = GsonUtils.fromJson(mConfig, JsonObject.class);
        boolean disableShowAppraise = false;
        if(jsonObject!=null) {
            disableShowAppraise =  jsonObject.get("govask").getAsJsonObject().get("disableShowAppraise").getAsInt()==1? true :false;
        }
        return disableShowAppraise;
    }
    /**
     * Returns 0 whatever the configuration.
     */
    public static int getThemeModel(){
        return 0;
    }



}
