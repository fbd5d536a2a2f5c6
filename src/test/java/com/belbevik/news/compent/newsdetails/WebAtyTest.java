/*
 * Robolectric tests for WebAty and OldUseAty, opened the way the app opens them. AtyIntent records
 * a start request, and open() checks the request's target class and builds the screen from that
 * same intent. The helpers reach the shadow of the system web view inside the X5 view, so a test
 * can read the last loaded URL and the last evaluated script. Bridge messages go in through the
 * page's "ReactNativeWebView" interface, and their answers appear only after TestApi.idle() runs
 * the queued work.
 */
package com.belbevik.news.compent.newsdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevik.TestApi;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.js.LoadingX5WebView;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.news.R;
import com.belbevik.news.compent.newsdetails.olduse.OldUseAty;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebAtyTest {
    /**
     * Built on API_CORE, so the page sits under the same base address the app's own requests use.
     */
    static final String PAGE = ApiConstance.API_CORE + "v1/app/about/agreement";

    /** Opens a screen by its opentype, as the app does. */
    public static <T extends Activity> T open(Class<T> cls, String opentype, String param) {
        // Robolectric records the start request instead of launching it. The intent is read back
        // and its component checked before the screen is built from it, so the screen gets exactly
        // the extras the app set.
        AtyIntent.to(opentype, param);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the page has been asked
        // to load by the time this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The system web view inside the screen's X5 web view. */
    public static android.webkit.WebView view(Activity a) {
        // The cast expects getView() to return the system WebView. Any other view class would
        // throw ClassCastException here.
        return (android.webkit.WebView) ((LoadingX5WebView) a.findViewById(R.id.web_view)).getWebView().getView();
    }

    /**
     * The shadow records loads, scripts and JavaScript interfaces instead of running them, which
     * is what the assertions read.
     */
    static ShadowWebView web(Activity a) {
        return shadowOf(view(a));
    }

    @Test
    public void loadsParamWithoutControlParamsAndAppliesThem() throws Exception {
        TestApi.start();
        // Only the title and the two double-underscore flags are removed. orgid and the "#top"
        // fragment keep their places, so the URL above loads as PAGE + "?orgid=o1#top".
        WebAty a = open(WebAty.class, "url", PAGE + "?orgid=o1&title=T&__HEADER_DISABLE__=1&__SHARE_DISABLE__=1#top");
        assertEquals(PAGE + "?orgid=o1#top", web(a).getLastLoadedUrl());
        // The header-disable flag leaves the title INVISIBLE, removes the left image and drops the
        // web view's top margin to 0.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.img_left).getVisibility());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) a.findViewById(R.id.web_view).getLayoutParams()).topMargin);

        // The "web" opentype takes JSON. Its url loads unchanged and its title goes into the
        // header.
        a = open(WebAty.class, "web", "{\"url\":\"" + PAGE + "\",\"title\":\"协议\"}");
        assertEquals(PAGE, web(a).getLastLoadedUrl());
        assertEquals("协议", ((TextView) a.findViewById(R.id.title)).getText().toString());
    }

    /** Posts one bridge message from the page, as its script does; the answers come with TestApi.idle(). */
    public static void post(Activity a, String msg) throws Exception {
        Object bridge = web(a).getJavascriptInterface("ReactNativeWebView");
        // getMethod only finds public methods. setAccessible is still needed to invoke through a
        // class that may not be public outside its package.
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        // The bridge reads an array of messages, so a single message is wrapped in brackets.
        post.invoke(bridge, "[" + msg + "]");
    }

    @Test
    public void navigatorConfigWithoutTitleAndPermissionCheckAnsweredAfterTheUserChooses() throws Exception {
        TestApi.start();
        WebAty a = open(WebAty.class, "url", PAGE);
        // A navigator config carrying only isShowBack, with no title, must still show the back
        // image.
        post(a, "{\"api\":\"c2s_navigatorConfig\",\"index\":1,\"data\":{\"isShowBack\":true}}");
        TestApi.idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_back).getVisibility());

        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        post(a, "{\"api\":\"c2s_checkPermission\",\"index\":2,\"data\":{}}");
        TestApi.idle();
        // Request code 1 with both location permissions denied must make the page receive a reply
        // that echoes index 2 and the api name, with result false.
        a.onRequestPermissionsResult(1, location, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(web(a).getLastEvaluatedJavascript().contains("{\"index\":2,\"api\":\"c2s_checkPermission\",\"result\":false}"));
        // A fresh screen and index 3 keep this reply apart from the earlier one.
        a = open(WebAty.class, "url", PAGE);
        post(a, "{\"api\":\"c2s_checkPermission\",\"index\":3,\"data\":{}}");
        TestApi.idle();
        // The permissions are granted in the shadow app as well, so a check of the held state
        // agrees with the GRANTED results passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        a.onRequestPermissionsResult(1, location, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(web(a).getLastEvaluatedJavascript().contains("{\"index\":3,\"api\":\"c2s_checkPermission\",\"result\":true}"));
    }

    @Test
    public void loginOnlyPageSendsLoggedOutUserToLogin() {
        // A null user means signed out. With __LOGINED_ENABLE__ set, the screen finishes at once
        // and starts LoginAty instead.
        BaseApp.getInstance().setUserEntity(null);
        WebAty a = open(WebAty.class, "url", PAGE + "?__LOGINED_ENABLE__=1");
        assertTrue(a.isFinishing());
        assertEquals("com.belbevik.component_login.LoginAty",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void elderlyModeIsSetWhileOpenAndClearedOnDoubleBack() {
        // "old_use" opens OldUseAty, which stores old_user_mode as true while it is open.
        OldUseAty a = open(OldUseAty.class, "old_use", "");
        assertTrue(MMKV.defaultMMKV().getBoolean("old_user_mode", false));
        // The first back press only arms the exit. The second one finishes the screen.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // The default here is true, so the assertion passes only if the key is stored as false,
        // not merely missing.
        assertFalse(MMKV.defaultMMKV().getBoolean("old_user_mode", true));
    }
}
