/*
 * Collects app, device and network facts as plain strings, mostly by calling the utilcode library
 * or reading android.os.Build. Each method stands alone, with no shared state and no required call
 * order. One method opens this app's page in the system settings.
 */
package com.belbevik.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;

import java.util.Locale;

/**
 * Facts about the app, the device and the network, as reported to servers and web pages.
 */
public class DeviceUtil {

    public static String getAppName() {
        return com.blankj.utilcode.util.AppUtils.getAppName();
    }

    public static String getAppPackageName() {
        return com.blankj.utilcode.util.AppUtils.getAppPackageName();
    }

    public static int getVersionCode() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionCode();
    }

    public static String getVerName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceDevice() {
        return Build.DEVICE;
    }

    /**
     * A fixed value, reported no matter what the device is.
     */
    public static String getSystemName() {
        return "Android";
    }

    public static String getDeviceAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSimOperator() {
        return NetworkUtils.getNetworkOperatorName();
    }

    /**
     * This is the per-app Android ID from Settings.Secure, not a hardware serial number.
     */
    public static String getDeviceId() {
        return DeviceUtils.getAndroidID();
    }

    /** "wifi", "none", or the mobile generation ("4g", ...). */
    public static String getAPNType() {
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        // NETWORK_NO is handled first because stripping the prefix would give "no" rather than
        // "none".
        if (type == NetworkUtils.NetworkType.NETWORK_NO) return "none";
        // Removes the "NETWORK_" prefix and lowercases what is left, so NETWORK_4G gives "4g" and
        // NETWORK_WIFI gives "wifi"; Locale.ROOT keeps the result the same under every device
        // language.
        return type.name().substring("NETWORK_".length()).toLowerCase(Locale.ROOT);
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isConnected();
    }

    /** Opens this app's page in the system settings. */
    public static void toSelfSetting(Activity activity) {
        // The "package:" URI tells the settings screen which app's details to show.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
