// Stand-in for AMap location (device SDK, not served): fixes from Android's LocationManager, names from Geocoder.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * Fixes come from the platform LocationManager and place names from Geocoder; the SDK works out
 * fixes itself and gets place names from its own service.
 */
public class AMapLocationClient {
    private static boolean privacyShown, privacyAgreed;
    /**
     * Fixed here; the SDK takes the interval from the client option, whose default is also 2000
     * ms.
     */
    private static final long INTERVAL_MS = 2000;

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener systemListener = new LocationListener() {
        @Override public void onLocationChanged(Location location) { deliver(location); }
        @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
        @Override public void onProviderEnabled(String provider) { }
        @Override public void onProviderDisabled(String provider) { }
    };

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Like the SDK, refuses to start before the privacy notice has been shown and agreed to. */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) throw new Exception("Privacy policy not shown or not agreed");
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) return;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            post(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限"));
            return;
        }
        List<String> providers = manager.getProviders(true);
        if (providers.isEmpty()) {
            post(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位失败，定位服务未开启"));
            return;
        }
        started = true;
        Location last = null;
        for (String p : providers) {
            Location l = manager.getLastKnownLocation(p);
            if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
        }
        if (last != null) {
            Location fix = last;
            handler.post(() -> deliver(fix));
            if (isSingle()) return;
        }
        for (String p : providers)
            manager.requestLocationUpdates(p, INTERVAL_MS, 0f, systemListener, Looper.getMainLooper());
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(systemListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean isSingle() {
        return option.getLocationPurpose() == AMapLocationClientOption.AMapLocationPurpose.SignIn;
    }

    private void deliver(Location fix) {
        if (!started) return;
        if (isSingle()) stopLocation();
        AMapLocation result = new AMapLocation(fix);
        if (Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    result.setProvince(a.getAdminArea());
                    result.setCity(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
                }
            } catch (Exception ignored) {
                // names stay empty when the geocoder cannot answer, as with the SDK offline
            }
        }
        if (listener != null) listener.onLocationChanged(result);
    }

    private void post(AMapLocation error) {
        handler.post(() -> {
            if (listener != null) listener.onLocationChanged(error);
        });
    }
}
