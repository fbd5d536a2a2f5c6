// Stand-in for EasyFloat (not served): checks and requests the draw-over-other-apps permission.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public class PermissionUtils {
    static final int REQUEST_CODE = 199;

    public static boolean checkPermission(Context context) {
        // Asks only Settings.canDrawOverlays, which needs Android 6.0 or later; EasyFloat itself
        // also checks vendor-specific permission settings on some ROMs and older versions.
        return Settings.canDrawOverlays(context);
    }

    /** Opens the system overlay settings through a headless fragment and reports the state on return. */
    public static void requestPermission(Activity activity, OnPermissionResult result) {
        if (checkPermission(activity)) {
            result.permissionResult(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.result = result;
        activity.getFragmentManager().beginTransaction().add(fragment, "easyfloat_permission").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        OnPermissionResult result;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName())), REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) return;
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (result != null) result.permissionResult(checkPermission(activity));
        }
    }
}
