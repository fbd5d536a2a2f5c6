/*
 * Tests the path from the start screen into MainAty and what MainAty does on startup and
 * afterwards. setUp starts the test server and clears cookies, stored users and the current user,
 * so each test begins signed out with no session. open() builds MainAty from an intent, which may
 * be null, and idles so startup requests finish; next() pulls the next recorded activity start,
 * and shown() finds the fragment that is visible. The tests cover bottom tabs and their icons,
 * first-run consent and the update dialog, the session check, the push key, push and link entries,
 * the double-back exit and the opentype table of AtyIntent.
 */
package com.belbevik.sd.component.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.belbevik.TestApi;
import com.belbevik.component_users.MeFragment;
import com.belbevik.component_users.UsersTestKit;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.countyserver.CountyServerFgt;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.entity.MainNavigationEntity;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.cookie.CookieJarImpl;
import com.belbevik.core.util.AppUtils;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.view.UpdateDialog;
import com.belbevik.sd.R;
import com.belbevik.sd.component.main.news.NewsFragment;
import com.belbevik.sd.component.start.StartAty;
import com.belbevik.sd.view.BottomView;
import com.belbevik.server.ApiServer;
import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The start chain and the main screen: tabs, session check, update, push key, push and links, exit, opentypes. */
@RunWith(RobolectricTestRunner.class)
public class MainAtyTest {
    /**
     * Kept so tests can read what the app sent, such as push keys.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The server handle is kept. Then the session cookies, the stored users and the in-memory
        // user are cleared, so no session carries over between tests.
        server = TestApi.start();
        ((CookieJarImpl) BaseApi.COOKIE_JAR).getCookieStore().removeAllCookie();
        UserDatabase.getInstance().getUserDao().deleteAll();
        BaseApp.getInstance().setUserEntity(null);
    }

    private MainAty open(Intent intent) {
        // A null intent opens MainAty as a plain launch. The idle call lets startup requests such
        // as consent, session check, update check and push key run to the end.
        MainAty aty = Robolectric.buildActivity(MainAty.class, intent).setup().get();
        TestApi.idle();
        return aty;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns the first visible fragment in the manager's list, or null if none is visible.
     */
    private static Fragment shown(MainAty aty) {
        for (Fragment f : aty.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    @Test
    public void startChainLeadsToTheServersTabsAndEachOpensItsPage() throws Exception {
        StartAty start = Robolectric.buildActivity(StartAty.class).setup().get();
        TestApi.idle();
        // The start button records a start of MainAty, which is then built from that exact intent.
        start.findViewById(R.id.start_btn).performClick();
        Intent main = next();
        assertEquals(MainAty.class.getName(), main.getComponent().getClassName());

        MainAty aty = open(main);
        // Five slots, one per entry in the server's bottom navigation.
        assertEquals(5, aty.bottomView.getChildCount());
        // Lottie compositions load in the background, so the test waits until the first slot has
        // one before tapping.
        TestApi.waitFor(() -> ((LottieAnimationView) aty.bottomView.getChildAt(0)).getComposition() != null);
        Class<?>[] pages = {NewsFragment.class, TVFragment.class, PoliticsFragment.class, CountyServerFgt.class, MeFragment.class};
        // The order 1, 2, 3, 4, 0 makes every tap a change of tab, ending on the first one. The
        // pages array is indexed by slot, not by tap order.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            UsersTestKit.tap(aty.bottomView.getChildAt(i));
            assertEquals(pages[i], shown(aty).getClass());
        }
    }

    @Test
    public void bottomBarLoadedBeforeItsListenerReportsTheFirstTabOnce() {
        // The bar is built on its own, so its listener can be attached only after the animations
        // have loaded.
        BottomView bar = new BottomView(RuntimeEnvironment.getApplication());
        TestApi.waitFor(() -> ((LottieAnimationView) bar.getChildAt(0)).getComposition() != null);
        List<MainNavigationEntity> told = new ArrayList<>();
        // A listener attached late must still be told about the first tab, and only once, after
        // the idle call.
        bar.setOnSelectNavListener(told::add);
        TestApi.idle();
        assertEquals(1, told.size());
        assertEquals(AppUtils.getMainBottomNavs().get(0).getOpentype(), told.get(0).getOpentype());
    }

    @Test
    public void aNewMenuEntryInAnOldSlotShowsItsOwnIcon() {
        BottomView bar = new BottomView(RuntimeEnvironment.getApplication());
        // Slot 1 is the one to change. Slot 3 already uses the icon that the new entry will use.
        LottieAnimationView slot = (LottieAnimationView) bar.getChildAt(1), service = (LottieAnimationView) bar.getChildAt(3);
        TestApi.waitFor(() -> slot.getComposition() != null && service.getComposition() != null);
        List<MainNavigationEntity> menu = AppUtils.getMainBottomNavs();
        // Entry 1 is replaced by an opentype with the anim_4 icon.
        menu.set(1, GsonUtils.fromJson("{\"opentype\":\"article_list\",\"title\":\"列表\",\"icon\":\"icons/bottomAmin/anim_4.json\"}", MainNavigationEntity.class));
        bar.resetNavAnimation(menu);
        // Compared by identity, so slot 1 must end up holding the very composition object that
        // slot 3 holds.
        TestApi.waitFor(() -> slot.getComposition() == service.getComposition());
    }

    @Test
    public void firstRunConsentLinksItsPagesThenUpdateDialog() {
        // With no stored consent, startup shows the consent dialog first.
        MainAty aty = open(null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The message has exactly two links, in order the agreement page and the privacy policy
        // page.
        assertEquals(2, links.length);
        String[] pages = {"v1/app/about/agreement", "v1/app/about/privacy_policy"};
        for (int i = 0; i < 2; i++) {
            // Each link starts WebAty with a param URL that begins with API_CORE plus its page
            // path.
            links[i].onClick(message);
            Intent web = next();
            assertEquals("com.belbevik.news.compent.newsdetails.WebAty", web.getComponent().getClassName());
            assertTrue(web.getStringExtra("param").startsWith(ApiConstance.API_CORE + pages[i]));
        }
        // Agreeing stores "agree" under user_agreement. Only then does the update check run: it
        // shows the dialog tagged "update" and stores a positive check_version_time.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        TestApi.idle();
        assertEquals("agree", MMKV.defaultMMKV().getString("user_agreement", ""));
        assertTrue(aty.getSupportFragmentManager().findFragmentByTag("update") instanceof UpdateDialog);
        assertTrue(MMKV.defaultMMKV().decodeInt("check_version_time", 0) > 0);
    }

    @Test
    public void sessionCheckKeepsASignedInUserAndDropsAnExpiredOne() throws Exception {
        // The test kit's login returns a user and sets session cookies. Storing the user lets
        // startup find it.
        UserEntity user = UsersTestKit.login("13900000001");
        UserDatabase.getInstance().getUserDao().insertUsers(user);
        open(null);
        assertNotNull(BaseApp.getInstance().getUserEntity());

        ((CookieJarImpl) BaseApi.COOKIE_JAR).getCookieStore().removeAllCookie();
        // The cookies were cleared before this second start, so the session check fails, and the
        // user is dropped both from memory and from the database.
        open(null);
        assertNull(BaseApp.getInstance().getUserEntity());
        assertNull(UserDatabase.getInstance().getUserDao().queryUser());
    }

    @Test
    public void pushKeyReachesTheServer() {
        open(null);
        // After startup, the server's pushkeys store holds at least one entry.
        assertFalse(server.store.object("pushkeys").entrySet().isEmpty());
    }

    @Test
    public void pushAndEntryLinkOpenTheirPagesAndBackTwiceExits() {
        // notificationExtras is itself a JSON string inside the message JSON, hence the double
        // escaping. Its opentype "url" leads to WebAty.
        Intent push = new Intent().putExtra("message",
                "{\"notificationExtras\":\"{\\\"opentype\\\":\\\"url\\\",\\\"param\\\":\\\"http://127.0.0.1/p\\\"}\"}");
        MainAty aty = open(push);
        assertEquals("com.belbevik.news.compent.newsdetails.WebAty", next().getComponent().getClassName());

        // A VIEW link carries URL-encoded opentype JSON in its entry query parameter. "article"
        // leads to NewsDetailsAty.
        aty.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("belbevik://open?entry="
                + Uri.encode("{\"opentype\":\"article\",\"param\":\"n001\"}"))));
        assertEquals("com.belbevik.news.compent.newsdetails.NewsDetailsAty", next().getComponent().getClassName());

        // The first back key only warns. The second one finishes the screen.
        aty.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(aty.isFinishing());
        aty.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(aty.isFinishing());
    }

    @Test
    public void atyIntentOpensTheInTreeScreensByOpentypeAndDials() {
        // Each row holds an opentype, its param (null means the one-argument overload is used) and
        // the expected screen class.
        String[][] cases = {
                {"article", "n001", "com.belbevik.news.compent.newsdetails.NewsDetailsAty"},
                {"url", "http://127.0.0.1/x", "com.belbevik.news.compent.newsdetails.WebAty"},
                {"login", null, "com.belbevik.component_login.LoginAty"},
                {"old_use", null, "com.belbevik.news.compent.newsdetails.olduse.OldUseAty"},
                {"articlecate", "{\"param\":\"col_life\",\"open_name\":\"民生\"}", "com.belbevik.sd.component.column.ColumnAty"},
        };
        for (String[] c : cases) {
            if (c[1] == null) AtyIntent.to(c[0]);
            else AtyIntent.to(c[0], c[1]);
            // The opentype is the assertion message, so a failure names its row.
            assertEquals(c[0], c[2], next().getComponent().getClassName());
        }
        // Through jumpTo, this opentype starts no activity at all, so nothing is recorded.
        AtyIntent.jumpTo("{\"opentype\":\"article_list_no_widget\",\"param\":\"c1\",\"title\":\"t\"}");
        assertNull(next());
        // "linking" does not open a screen. It dials: ACTION_DIAL with the param as a tel: URI.
        AtyIntent.to("linking", "12345");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getData().toString());
    }
}
