/*
 * Opens a web screen on the test server's agreement page and sends JSON messages through the page
 * bridge, each naming an api, an index and data, then reads the JavaScript the app evaluates back
 * into the page. Before each test the server is started and the app's user and cookies are
 * cleared, so user info is refused until a test sets a user. Sensors, location, dialogs, view
 * models and started activities are faked or read through Robolectric shadows to check what each
 * message causes.
 */
package com.belbevik.core.base;

import static com.belbevik.news.compent.newsdetails.WebAtyTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.belbevik.TestApi;
import com.belbevik.core.R;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.cookie.CookieJarImpl;
import com.belbevik.core.vm.AppUserViewModel;
import com.belbevik.core.vm.AtyIntentViewModel;
import com.belbevik.core.vm.JourReplyViewModel;
import com.belbevik.core.vm.MobViewModel;
import com.belbevik.news.compent.newsdetails.WebAty;
import com.belbevik.news.compent.newsdetails.WebAtyTest;
import com.belbevik.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWebView;

/** The page-to-app bridge of the web screens, driven through the page's ReactNativeWebView.postMessage. */
@RunWith(RobolectricTestRunner.class)
public class BaseLoadingWebAtyTest {
    private ApiServer server;
    private WebAty aty;
    /**
     * The web view's shadow records the last script the app evaluated, which is how replies are
     * read.
     */
    private ShadowWebView web;

    @Before
    public void openPage() throws Exception {
        server = TestApi.start();
        // Clearing the user and cookies makes c2s_getUserInfo answer with a cancel error unless a
        // test sets a user.
        BaseApp.getInstance().setUserEntity(null);
        ((CookieJarImpl) BaseApi.COOKIE_JAR).getCookieStore().removeAllCookie();
        aty = open(WebAty.class, "url", ApiConstance.API_CORE + "v1/app/about/agreement");
        web = shadowOf(WebAtyTest.view(aty));
    }

    /** Posts one page message and returns the script of the app's latest reply. */
    private String send(String api, String data) throws Exception {
        // Every message uses index 7; replies carry the index back, as the fetch check below
        // shows.
        WebAtyTest.post(aty, "{\"api\":\"" + api + "\",\"index\":7,\"data\":" + data + "}");
        TestApi.idle();
        // Only the latest script is kept, so a message that draws no reply returns the previous
        // one.
        return web.getLastEvaluatedJavascript();
    }

    private String nextStarted() {
        // Consumes one started intent and returns its target class name.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void answersThePage() throws Exception {
        assertTrue(send("c2s_defineReady", "{}").contains("s2c_search"));
        assertTrue(send("c2s_sysinfo", "{}").contains("\"ApplicationName\""));
        assertTrue(send("c2s_getUserInfo", "{}").contains("\"error\":\"cancel\""));
        // The fetch is posted without waiting; the next send idles the looper, which lets the
        // fetch answer arrive and become the latest script.
        WebAtyTest.post(aty, "{\"api\":\"c2s_fetch\",\"index\":7,\"data\":{\"url\":\"v1/osps/app/govask/config\"}}");
        String fetch = send("c2s_hideLoading", "{}"); // another message while the fetch is pending
        assertTrue(fetch.contains("\"header\"") && fetch.contains("\"index\":7"));
        assertTrue(send("c2s_openLink", "{}").contains("链接为空"));
        send("c2s_navigatorConfig", "{\"title\":\"T2\",\"isShowBack\":true}");
        assertEquals("T2", ((TextView) aty.findViewById(R.id.title)).getText().toString());

        // The face-auth request is AES/CBC encrypted with a key that is the MD5 hex of "0," plus
        // today's date as yyyyMMdd, then Base64-encoded without line breaks; a request encrypted
        // this way must be answered with a verify field.
        String key = EncryptUtils.encryptMD5ToString("0," + TimeUtils.date2String(TimeUtils.getNowDate(), "yyyyMMdd"));
        byte[] asked = EncryptUtils.encryptAES("1,370102".getBytes(), key.getBytes(), "AES/CBC/PKCS7Padding", "0000000000000000".getBytes());
        assertTrue(send("c2s_faceAuth", "{\"data\":\"" + Base64.encodeToString(asked, Base64.NO_WRAP) + "\"}").contains("\"verify\""));

        // A fake accelerometer must be registered before c2s_accelerometer starts listening, so
        // the later event reaches the app's listener and is forwarded to the page.
        SensorManager sensors = (SensorManager) aty.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        send("c2s_accelerometer", "{\"start\":1}");
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{25, 0, 9.8f}).build());
        assertTrue(web.getLastEvaluatedJavascript().contains("s2c_onAccelerometerChange"));

        // Sharing records a count on the server under the item's id.
        send("c2s_share", "{\"id\":\"a1\",\"type\":\"article\",\"share\":{\"title\":\"t\",\"url\":\"http://x/a1\",\"sharePlatform\":\"wechat\"}}");
        assertEquals(1, server.store.object("share_counts").get("a1").getAsInt());
        // The left title image opens the share-platform dialog; its second platform is clicked and
        // the chosen name is read from the screen's MobViewModel.
        aty.findViewById(R.id.img_left).performClick();
        TestApi.idle();
        ViewGroup platforms = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        platforms.getChildAt(1).performClick();
        TestApi.idle();
        assertEquals("WechatMoments", new ViewModelProvider(aty).get(MobViewModel.class).shareLiveData.getValue());

        // Location permissions are granted and a location is simulated before asking, so the reply
        // carries these coordinates as strings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.1);
        fix.setLongitude(118.3);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) aty.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        assertTrue(send("c2s_getCurrentPosition", "{}").contains("\"latitude\":\"35.1\""));
    }

    @Test
    public void givesTheUserOnlyToTheAppsOwnPages() throws Exception {
        UserEntity user = new UserEntity();
        user.setToken("tk");
        BaseApp.getInstance().setUserEntity(user);
        // The agreement page on the app's own server gets the token, but after an outside URL is
        // loaded the same request is refused.
        assertTrue(send("c2s_getUserInfo", "{}").contains("\"token\":\"tk\""));
        WebAtyTest.view(aty).loadUrl("http://outside.example/page");
        assertTrue(send("c2s_getUserInfo", "{}").contains("\"error\":\"cancel\""));
    }

    @Test
    public void opensPagesForThePage() throws Exception {
        // A web route starts another WebAty whose param carries the requested url.
        send("c2s_router", "{\"route\":\"web\",\"params\":{\"url\":\"http://x/y\",\"title\":\"Y\"}}");
        Intent web2 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebAty.class.getName(), web2.getComponent().getClassName());
        assertTrue(web2.getStringExtra("param").contains("http://x/y"));

        // Without a user, c2s_authorize opens the login screen; once the app-wide user live data
        // is set, the page is sent that user's token.
        send("c2s_authorize", "{}");
        assertEquals("com.belbevik.component_login.LoginAty", nextStarted());
        UserEntity user = new UserEntity();
        user.setToken("tk");
        BaseVMProvider.getAppVM(AppUserViewModel.class).userLiveData.setValue(user);
        assertTrue(web.getLastEvaluatedJavascript().contains("\"token\":\"tk\""));

        // The reply route shows a comment dialog; sending with no logged-in user puts the login
        // prompt in the view model and closes the dialog.
        send("c2s_router", "{\"route\":\"reply\",\"params\":{\"id\":\"q1\"}}");
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.comment_content)).setText("已转交");
        reply.findViewById(R.id.comment_send).performClick();
        TestApi.idle();
        assertEquals("请先登录", new ViewModelProvider(aty).get(JourReplyViewModel.class).mCommentData.getValue());
        assertFalse(reply.isShowing());

        // The chooser callback is held in a one-element array so the lambda can store it; the Uri
        // returned through the activity result must reach it.
        Uri[][] picked = {null};
        web.getWebChromeClient().onShowFileChooser(WebAtyTest.view(aty), uris -> picked[0] = uris, null);
        Intent chooser = shadowOf(aty).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(aty).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
        assertEquals("content://files/1", picked[0][0].toString());

        // A task with route read sets the app-wide navigation value to home and finishes the page.
        send("c2s_task", "{\"route\":\"read\"}");
        assertEquals("home", BaseVMProvider.getAppVM(AtyIntentViewModel.class).toTvLieData.getValue());
        assertTrue(aty.isFinishing());
    }
}
