/*
 * Tests NewsFragment, the home tab, hosted in a bare AppCompatActivity and run against the test
 * API server. The areas covered are: channel tabs fetched and stored in AppDatabase; adding a
 * channel in the editor dialog; a URL channel page's web view pause state and script forwarding;
 * the city picker replacing the city channel; a location fix prompting a province switch; and the
 * floating promo window. Most tests share open(), which sets host and news. The location tests set
 * a permission, the saved CITY_CODE and a GPS fix before open(), so the fragment finds them as it
 * starts. Web view and geocoder behaviour is replaced per test through @Config shadows.
 */
package com.belbevik.sd.component.main.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.TestApi;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.channeldao.AppDatabase;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.common.adapter.CommonNewsAdapter;
import com.belbevik.core.common.adapter.CommonNewsBean;
import com.belbevik.core.js.JsViewModel;
import com.belbevik.core.js.RouteBean;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.view.FloatWindowView;
import com.belbevik.sd.R;
import com.belbevik.sd.component.city.CityAty;
import com.belbevik.sd.component.main.top.TopFragment;
import com.belbevik.server.ApiServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The home tab in a plain host, as MainAty's "home" tab shows it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    /**
     * Set by open(). A test that builds its own host and never calls open() leaves both fields
     * null.
     */
    private AppCompatActivity host;
    private NewsFragment news;

    /**
     * setup() takes the host through create, start and resume. commitNow attaches the fragment and
     * builds its view at once, so the later idle() can let its channel requests finish before any
     * assert.
     */
    private void open() throws Exception {
        TestApi.start();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        news = new NewsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        TestApi.idle();
    }

    private List<String> tabs() {
        List<String> names = new ArrayList<>();
        // Reads mDataList in order, so index 2 here is the third tab title.
        for (ChannelData c : news.mDataList) names.add(c.getCatename());
        return names;
    }

    /** Lays out a list and taps the row showing text. */
    static void tap(View root, String text) {
        // A RecyclerView binds no rows until it is measured and laid out. The fixed 1080 px width
        // and the height capped at 4000 px give it room for its rows before the text search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        ArrayList<View> found = new ArrayList<>();
        // TextView matches with a case-insensitive "contains", so any row whose text includes the
        // string can match, and only the first match is used.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void channelsFromServerAreKeptAndShownAsTabs() throws Exception {
        open();
        // The DAO keeps all 8 server channels, while only 6 of them appear as tabs, so not every
        // stored channel is shown.
        assertEquals(8, AppDatabase.getInstance().ChannelDao().getAll().size());
        assertEquals(List.of("推荐", "要闻", "济南", "民生", "文化", "科技"), tabs());
        assertEquals(6, news.newsFragmentAdapter.getItemCount());
        // Index 1 is "要闻", so the pager opens on the second tab, not the first.
        assertEquals(1, news.newsViewpager.getCurrentItem());
    }

    @Test
    public void addingTheUrlChannelInTheEditorAddsATabThatLoadsItsUrl() throws Exception {
        open();
        news.newsChannelEdit.performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        // The first tap adds the channel from the "more" list. The second tap hits the same name,
        // now in the "mine" list, after which the pager is expected on that new tab.
        tap(editor.findViewById(R.id.channel_more), "服务");
        tap(editor.findViewById(R.id.channel_mine), "服务");
        TestApi.idle();
        // The new channel is appended after the six server tabs, so both its tab and the pager
        // land at index 6.
        assertEquals("服务", tabs().get(6));
        assertEquals(6, news.newsViewpager.getCurrentItem());
        assertTrue(AppDatabase.getInstance().ChannelDao().findChannelById("service").isLike());
        UrlFragment page = null;
        // Keeps the last UrlFragment in the child manager. If there is none, page stays null and
        // the next line throws.
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f instanceof UrlFragment) page = (UrlFragment) f;
        }
        // myWebView wraps the platform WebView, and getView() reaches it so shadowOf can report
        // the URL it last loaded.
        android.webkit.WebView web = (android.webkit.WebView) page.myWebView.getWebView().getView();
        assertEquals(ApiConstance.API_CORE + "h5/page?name=service", shadowOf(web).getLastLoadedUrl());
    }

    /** A web view that tells whether it is paused and counts the scripts run in it. */
    @Implements(android.webkit.WebView.class)
    public static class PausingWebView extends ShadowWebView {
        /**
         * Starts false. It flips only through the onPause and onResume overrides below.
         */
        boolean paused;
        int scripts;

        @Implementation
        protected void onPause() {
            paused = true;
        }

        @Implementation
        protected void onResume() {
            paused = false;
        }

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts++;
            // Calling super keeps ShadowWebView's own record of the script as well as the count.
            super.evaluateJavascript(script, callback);
        }
    }

    @Test
    @Config(shadows = PausingWebView.class)
    public void urlPageResumesItsPageWhenShownAgainAndForwardsEachNotificationOnce() throws Exception {
        TestApi.start();
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Builds the page through the "/main/openurl" route with the URL in "param", instead of
        // calling the constructor.
        UrlFragment page = (UrlFragment) ARouter.getInstance().build("/main/openurl")
                .withString("param", ApiConstance.API_CORE + "h5/page?name=service").navigation();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Because of the @Config above, the shadow extracted here is a PausingWebView.
        PausingWebView web = Shadow.extract(page.myWebView.getWebView().getView());
        // Two paths must pause the page: hiding the fragment, which is checked first, and pausing
        // the whole activity, which is checked after showing it again.
        c.get().getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        assertTrue(web.paused);
        c.get().getSupportFragmentManager().beginTransaction().show(page).commitNow();
        assertFalse(web.paused);
        c.pause();
        assertTrue(web.paused);
        c.resume();
        assertFalse(web.paused);

        // The same register request for the name "n" is sent twice, so a duplicate registration is
        // in place before the notification is posted.
        for (int i = 0; i < 2; i++) {
            page.myWebView.routeBeanChangeData.setValue(new Gson().fromJson(
                    "{\"api\":\"c2s_notification\",\"data\":{\"action\":\"register\",\"names\":[\"n\"]}}", RouteBean.class));
        }
        int before = web.scripts;
        BaseVMProvider.getAppVM(JsViewModel.class).jsLiveData.setValue(Map.of("name", "n", "params", "{}"));
        // One notification after two registrations must run exactly one script, so a repeated
        // registration does not double delivery.
        assertEquals(1, web.scripts - before);
    }

    @Test
    public void headerPopupOpensCityPickerAndThePickReplacesTheCityChannel() throws Exception {
        open();
        host.findViewById(R.id.news_icon).performClick();
        // The header icon opens a PopupWindow, and its first child is the entry that starts the
        // city picker.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric records started intents without launching them, so the picker is built by
        // hand from the captured intent.
        CityAty city = Robolectric.buildActivity(CityAty.class, intent).setup().get();
        TestApi.idle();
        tap(city.findViewById(R.id.recyclerView), "青岛");
        assertTrue(city.isFinishing());
        assertEquals("青岛", AppDatabase.getInstance().ChannelDao().findChannelByType("city").getCatename());
        // Index 2 is the city channel's tab ("济南" after open()), so the pick must rename that tab
        // in place.
        assertEquals("青岛", tabs().get(2));
    }

    /** The geocoder places every fix in Nanjing. */
    @Implements(Geocoder.class)
    public static class NanjingGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as available, so code that checks isPresent() goes on to call
            // getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Latitude, longitude and max are ignored, so any fix resolves to this one address.
            return place("江苏省", "南京市");
        }

        static List<Address> place(String province, String city) {
            // The admin area carries the province name and the locality the city name.
            Address a = new Address(Locale.CHINA);
            a.setAdminArea(province);
            a.setLocality(city);
            return Collections.singletonList(a);
        }
    }

    /** Location is granted, the city channel was last set to cityCode, and the device is in Nanjing. */
    private static void locatedInNanjing(String cityCode) {
        // Fine location is granted, so the fragment may read the fix without asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The saved CITY_CODE is what the geocoded province is compared with; an empty string
        // means nothing is saved.
        MMKV.defaultMMKV().putString("CITY_CODE", cityCode);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.06);
        fix.setLongitude(118.8);
        // The fix is stamped with the current time. The coordinates do not matter because the
        // geocoder shadows ignore them.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    @Config(shadows = NanjingGeocoder.class)
    public void fixInAnotherProvinceAsksAndSwitchesTheCityChannelAndItsNews() throws Exception {
        // The saved value is a city name and the fix's province is "江苏省". The two strings differ,
        // so a switch prompt is expected.
        locatedInNanjing("济南");
        open();
        news.newsViewpager.setCurrentItem(2, false);
        TestApi.idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("当前定位省份江苏省,是否切换到当前省份", ((TextView) prompt.findViewById(com.belbevik.core.R.id.title)).getText().toString());
        prompt.findViewById(com.belbevik.core.R.id.positive).performClick();
        // The tab shows the short name "江苏", while CITY_CODE stores the full province name "江苏省".
        assertEquals("江苏", tabs().get(2));
        assertEquals("江苏省", MMKV.defaultMMKV().getString("CITY_CODE", ""));
        // Advances the main looper by two seconds so delayed work posted after the switch runs
        // before the new feed is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestApi.idle();
        // The city page must list "n096" and no longer list "n084". This shows the feed was
        // reloaded for the new province and the old one was not kept.
        assertTrue(cityNews().contains("n096"));
        assertFalse(cityNews().contains("n084"));
    }

    /** Articles the city tab's page shows. */
    private List<String> cityNews() {
        List<String> ids = new ArrayList<>();
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            // Skips pages that are not resumed, so only the selected city page's list is read.
            if (!(f instanceof TopFragment) || !f.isResumed()) continue;
            RecyclerView list = f.requireView().findViewById(R.id.rclv_tt);
            // Each item's param is collected as its article id.
            for (Object item : ((CommonNewsAdapter) list.getAdapter()).getData()) ids.add(((CommonNewsBean) item).getParam());
        }
        return ids;
    }

    @Test
    @Config(shadows = NanjingGeocoder.class)
    public void fixInTheProvinceAlreadyChosenAsksNothing() throws Exception {
        locatedInNanjing("江苏省");
        open();
        // getLatestDialog() stays null only if no dialog was shown during the test, so no prompt
        // of any kind appeared.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(shadows = NanjingGeocoder.class)
    public void firstFixBeforeTheCityListSwitchesOnceTheListIsThere() throws Exception {
        // With no saved code, the switch happens during open() without any dialog being confirmed.
        locatedInNanjing("");
        open();
        assertEquals("江苏", tabs().get(2));
        assertEquals("江苏省", MMKV.defaultMMKV().getString("CITY_CODE", ""));
    }

    /** The geocoder places every fix in Weihai, a Shandong city the city list lacks. */
    @Implements(Geocoder.class)
    public static class WeihaiGeocoder extends NanjingGeocoder {
        @Override
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The province "山东省" differs from the saved "济南", so the prompt still appears and is
            // confirmed in the test below.
            return place("山东省", "威海市");
        }
    }

    @Test
    @Config(shadows = WeihaiGeocoder.class)
    public void switchingToACityTheListLacksKeepsTheCityChannel() throws Exception {
        locatedInNanjing("济南");
        open();
        ShadowDialog.getLatestDialog().findViewById(com.belbevik.core.R.id.positive).performClick();
        // After confirming, the city channel keeps both its old title and its param "3701", so a
        // city with no entry changes nothing.
        assertEquals("济南", tabs().get(2));
        assertEquals("3701", AppDatabase.getInstance().ChannelDao().findChannelByType("city").getParam());
    }

    @Test
    public void floatShowsOnItsChannelAndCloses() throws Exception {
        open();
        // The float window is built on a context that is not the Activity, even though its view is
        // attached to the host's decor view.
        assertFalse(FloatWindowView.newInstance(host).getContext() instanceof Activity);
        View promo = FloatWindowView.newInstance(host).mContentView;
        assertEquals(host.getWindow().getDecorView(), promo.getParent());
        assertEquals(View.VISIBLE, promo.getVisibility());
        // The promo hides when tab 2 is selected and shows again on tab 1, so it is tied to the
        // channel it belongs to.
        news.newsViewpager.setCurrentItem(2, false);
        TestApi.idle();
        assertEquals(View.GONE, promo.getVisibility());
        news.newsViewpager.setCurrentItem(1, false);
        TestApi.idle();
        assertEquals(View.VISIBLE, promo.getVisibility());
        // The delete button hides the view and does not detach it, since visibility is checked
        // afterwards.
        promo.findViewById(com.belbevik.core.R.id.float_delete).performClick();
        assertEquals(View.GONE, promo.getVisibility());
    }

    @Test
    public void floatOnTheRightWithoutAnOffsetShows() throws Exception {
        ApiServer server = TestApi.start();
        JsonArray floats = server.store.list("floats");
        // The copy is edited, so the original array is left whole to be restored in finally,
        // whether or not the asserts pass.
        JsonArray noOffset = floats.deepCopy();
        noOffset.get(0).getAsJsonObject().addProperty("right", "");
        server.store.put("floats", noOffset);
        try {
            open();
            View promo = FloatWindowView.newInstance(host).mContentView;
            assertEquals(View.VISIBLE, promo.getVisibility());
            // A blank "right" value must give a right margin of 0, not stop the float from
            // showing.
            assertEquals(0, ((ViewGroup.MarginLayoutParams) promo.getLayoutParams()).rightMargin);
        } finally {
            server.store.put("floats", floats);
        }
    }
}
