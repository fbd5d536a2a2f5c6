/*
 * Opens the news detail screen the way the app does, through AtyIntent with an opentype and param,
 * catching the started intent and building the activity from it against the test server. Tests
 * check the body loaded into the web view, the browse record written to the local database, the
 * favourite toggle through the more-menu, the night-mode relaunch of the same article, and a video
 * message posted through the page bridge that plays an ad before the article video. The default
 * night mode is static, so it and the tap state are reset before and after each test to keep them
 * from carrying into other tests.
 */
package com.belbevik.news.compent.newsdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatDelegate;

import com.belbevik.TestApi;
import com.belbevik.component_users.UsersTestKit;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.entity.BrowseRecordEntity;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.news.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsAtyTest {

    private static NewsDetailsAty open(String opentype, String param) throws Exception {
        TestApi.start();
        // AtyIntent only starts an intent; it is popped from the application and used to build the
        // screen.
        AtyIntent.to(opentype, param);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsDetailsAty a = Robolectric.buildActivity(NewsDetailsAty.class, intent).setup().get();
        TestApi.idle();
        return a;
    }

    private static ShadowWebView web(NewsDetailsAty a) {
        // The wrapper's inner view is the platform WebView, whose shadow records loaded data and
        // registered bridges.
        return shadowOf((android.webkit.WebView) a.webView.getWebView().getView());
    }

    @Before
    @After
    public void dayModeAndNoTaps() throws Exception {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        TestApi.resetTaps();
    }

    @Test
    public void feedArticleOpensWithServedTitleAndBodyAndIsRecorded() throws Exception {
        TestApi.start();
        // The feed is fetched straight from the test server so the test opens its first entry with
        // the served opentype, param and title rather than fixed ones.
        String feed = new String(new URL(ApiConstance.API_CORE + "v2/app/widget/entry/index?page=2&type=article&cateid=101730")
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject item = JsonParser.parseString(feed).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("infos").get(0).getAsJsonObject();
        NewsDetailsAty a = open(item.get("opentype").getAsString(), item.get("param").getAsString());

        String title = item.get("title").getAsString();
        // The article body is loaded with loadDataWithBaseURL; it must hold the title as an h1 and
        // link the bundled font stylesheet just before the head closes.
        String body = web(a).getLastLoadDataWithBaseURL().data;
        assertTrue(body.contains("<h1>" + title + "</h1>"));
        assertTrue(body.contains("href=\"file:///android_asset/sd_font.css\" /></head>"));
        assertEquals(View.VISIBLE, a.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, a.imgListen.getVisibility());
        // A record matching both the article id and the title is enough; other tests may have left
        // more records.
        boolean recorded = false;
        for (BrowseRecordEntity r : UserDatabase.getInstance().getRecordDao().queryAll())
            recorded |= r.getArticleId().equals(item.get("param").getAsString()) && r.getTitle().equals(title);
        assertTrue(recorded);
    }

    /** Opens the article menu and taps the entry named so. */
    private static void menu(NewsDetailsAty a, String entry) {
        // Opens the menu dialog, finds the entry by its exact text anywhere in the dialog's views,
        // clicks it, and idles for any request it sends.
        UsersTestKit.tap(a.findViewById(R.id.img_more));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry).performClick();
        TestApi.idle();
    }

    private static View find(View v, String text) {
        // Depth-first search that returns the first TextView whose text equals text exactly, or
        // null; a null result makes the caller's performClick throw.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void favouriteEntryToggles() throws Exception {
        NewsDetailsAty a = open("news", "n002");
        TextView favorite = a.findViewById(R.id.discus_favorite);
        assertEquals("收藏", favorite.getText().toString());
        menu(a, "收藏");
        assertEquals("已收藏", favorite.getText().toString());
        // Reopening the same article checks that the server now reports it as favourite, before
        // the second tap turns it back off.
        assertEquals(1, open("news", "n002").newsDetail.getIsfavorite());
        menu(a, "收藏");
        assertEquals("收藏", favorite.getText().toString());
    }

    @Test
    public void nightModeRelaunchesTheSameArticle() throws Exception {
        // Night mode recreates every live AppCompat screen: forget those other test classes left.
        Field screens = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        screens.setAccessible(true);
        ((Collection<?>) screens.get(null)).clear();
        NewsDetailsAty a = open("detail", "n003");
        menu(a, "夜间模式");
        // Switching night mode finishes this screen and starts a new one with the same param,
        // leaving the default mode at MODE_NIGHT_YES until the after-method resets it.
        assertTrue(a.isFinishing());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailsAty.class.getName(), next.getComponent().getClassName());
        assertEquals("n003", next.getStringExtra("param"));
    }

    @Test
    public void videoMessageStartsThePlayerAfterItsAd() throws Exception {
        NewsDetailsAty a = open("article", "n001");
        // The page body embeds a JSON message in a script tag; the test takes it, sets a top
        // offset of 300, and posts it as a one-element array through the ReactNativeWebView bridge
        // by reflection.
        Matcher m = Pattern.compile("<script type=\"application/json\">(.*?)</script>").matcher(web(a).getLastLoadDataWithBaseURL().data);
        assertTrue(m.find());
        JsonObject msg = JsonParser.parseString(m.group(1)).getAsJsonObject();
        msg.getAsJsonObject("data").addProperty("top", 300);
        Object bridge = web(a).getJavascriptInterface("ReactNativeWebView");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        // setAccessible lets the reflective call go through even if the bridge's class is not
        // public.
        post.setAccessible(true);
        post.invoke(bridge, "[" + msg + "]");
        TestApi.idle();

        // The player's first child is the VideoView, and the ad's path must be set first.
        VideoView video = (VideoView) a.vedioPlayer.getChildAt(0);
        assertEquals(View.VISIBLE, a.layPlayer.getVisibility());
        assertEquals(ApiConstance.API_CORE + "media/ad801.mp4", shadowOf(video).getVideoPath());
        // After six seconds of main-looper time the ad is over and the article's own video path
        // must be set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(ApiConstance.API_CORE + "media/n001.mp4", shadowOf(video).getVideoPath());
    }
}
