/*
 * Opens the permission screen, confirms its dialog, and checks that the float-window flag is saved
 * in MMKV and that the overlay-permission settings screen is started for a result. A grant
 * returned as that result must make the app-wide PermissionViewModel hold "request" and the screen
 * finish.
 */
package com.belbevik.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.vm.PermissionViewModel;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The float-window permission is asked for after the dialog's yes, and a grant is reported. */
@RunWith(RobolectricTestRunner.class)
public class PermissionAtyTest {

    @Test
    public void asksForTheFloatPermission() {
        PermissionAty aty = Robolectric.buildActivity(PermissionAty.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // Idling after the click lets the queued work run before the flag and the started intent
        // are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(MMKV.defaultMMKV().decodeBool("float_window", false));
        Intent asked = shadowOf(aty).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());

        // Overlay permission is turned on before the result is delivered, so any check made on
        // return sees it granted.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(aty).receiveResult(asked, Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("request", BaseVMProvider.getAppVM(PermissionViewModel.class).permissionLiveData.getValue());
        assertTrue(aty.isFinishing());
    }
}
