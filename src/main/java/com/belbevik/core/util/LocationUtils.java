package com.belbevik.core.util;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * One location fix (or error) handed to the caller, then the client is released.
 */
public class LocationUtils {

    /**
     * Receives the single location result, which may carry an error code rather than a fix.
     */
    public interface LocationUtilsInterface {
        void locationChange(AMapLocation amapLocation);
    }

    /**
     * Sets the AMap privacy flags, builds a client for sign-in purpose, and starts it. The
     * listener destroys the client on the first result and then passes that result to the
     * callback, so each call gives at most one callback. Any exception during setup is printed,
     * and the callback then never runs.
     */
    public static void startLoaction(Activity activity, LocationUtilsInterface callback) {
        try {
            // The privacy flags are set before the client is constructed.
            AMapLocationClient.updatePrivacyShow(activity, true, true);
            AMapLocationClient.updatePrivacyAgree(activity, true);
            // Uses the application context, so the client does not hold on to the activity.
            AMapLocationClient client = new AMapLocationClient(activity.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                // The client is destroyed before the callback runs, so it is released even if the
                // callback throws.
                client.onDestroy();
                callback.locationChange(location);
            });
            // Stops any location run before starting a new one.
            client.stopLocation();
            client.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
