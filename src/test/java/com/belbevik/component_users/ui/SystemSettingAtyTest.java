package com.belbevik.component_users.ui;

import static com.belbevik.component_users.UsersTestKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.belbevik.TestApi;
import com.belbevik.component_users.R;
import com.belbevik.component_users.UsersTestKit;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.util.MobPushUtil;
import com.belbevik.core.vm.AppUserViewModel;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;

/** The settings screen: clear the cache (J87), font size (J88), push switch (J89). */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingAtyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestApi.start();
        UsersTestKit.resetTaps();
    }

    @After
    public void tearDown() throws Exception {
        UsersTestKit.resetTaps();
    }

    private static SystemSettingAty open() {
        return Robolectric.buildActivity(SystemSettingAty.class).setup().get();
    }

    @Test
    public void clearCacheShowsTheNewSize() throws Exception {
        File cached = new File(app.getCacheDir(), "page.html");
        Files.write(cached.toPath(), new byte[3000]);
        SystemSettingAty aty = open();
        String before = aty.txtCache.getText().toString();
        tap(aty.txtCache);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertFalse(cached.exists());
        assertNotEquals(before, aty.txtCache.getText().toString());
        assertEquals("0.00B", aty.txtCache.getText().toString());
    }

    @Test
    public void fontSizeIsKeptAndShownAgain() {
        SystemSettingAty aty = open();
        assertEquals("标准", aty.txtFontSize.getText().toString());
        tap(aty.txtFontSize);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.radio_big));
        assertEquals(19, MMKV.defaultMMKV().decodeInt("fontModel"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertTrue(aty.isFinishing());

        SystemSettingAty again = Robolectric.buildActivity(SystemSettingAty.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("大号", again.txtFontSize.getText().toString());
    }

    @Test
    public void pushSwitchStopsAndRestartsPush() {
        SystemSettingAty aty = open();
        assertTrue(aty.pushSwitch.isChecked());
        aty.pushSwitch.performClick();
        assertTrue(JPushInterface.isPushStopped(app) && MobPushUtil.isPushStopped());
        aty.pushSwitch.performClick();
        assertFalse(JPushInterface.isPushStopped(app) || MobPushUtil.isPushStopped());
    }

    @Test
    public void logoutForgetsTheUser() throws Exception {
        UsersTestKit.login("13800000002");
        SystemSettingAty aty = open();
        tap(aty.findViewById(R.id.txt_logout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        TestApi.idle();
        assertNull(BaseApp.getInstance().getUserEntity());
        assertNull(UserDatabase.getInstance().getUserDao().queryUser());
        assertNull(BaseVMProvider.getAppVM(AppUserViewModel.class).userLiveData.getValue());
    }
}
