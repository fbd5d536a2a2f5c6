/*
 * Hosts MeFragment in a plain FragmentActivity, or in a new MainAty for the restart case. It
 * checks which rows the adapter lists, by row id, before and after a login, the advert on the
 * first row, the invite-code row and the screens that rows open. Logins post a user from
 * UsersTestKit.login to the shared AppUserViewModel. Rows are found by id through rowIds() and
 * tapped with the kit's tap, which first moves the clock a second forward. The tall-screen
 * qualifier gives the list room to lay out its many rows, since row() needs a view holder for the
 * row's position.
 */
package com.belbevik.component_users;

import static com.belbevik.component_users.UsersTestKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belbevik.TestApi;
import com.belbevik.component_users.adapter.MyConfigAdapter;
import com.belbevik.component_users.entity.UserConfigEntity;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.cookie.CookieJarImpl;
import com.belbevik.core.vm.AppUserViewModel;
import com.belbevik.sd.component.main.MainAty;
import com.belbevik.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Me tab in a plain FragmentActivity, as MainAty shows it: its rows, the invite code, the screens rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MeFragmentTest {
    private ApiServer server;
    private MeFragment me;

    @Before
    public void setUp() throws Exception {
        server = TestApi.start();
        TestApi.resetTaps();
        // Every test starts logged out.
        BaseApp.getInstance().setUserEntity(null);
        // A new fragment each time, so rows from an earlier test do not carry over.
        me = new MeFragment();
        Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        TestApi.idle();
    }

    /**
     * Ids in adapter order. Ids can repeat (5 appears twice), and indexOf then finds the first.
     */
    private List<Integer> rowIds() {
        List<Integer> ids = new ArrayList<>();
        for (UserConfigEntity row : ((MyConfigAdapter) me.recyclerView.getAdapter()).getData()) ids.add(row.getId());
        return ids;
    }

    private View row(int id) {
        // Lets the list lay out after a data change before a holder is looked up. An id that is
        // not listed gives position -1 and a null holder, which throws a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return me.recyclerView.findViewHolderForAdapterPosition(rowIds().indexOf(id)).itemView;
    }

    private void login(String phone) throws Exception {
        // The fragment learns of the login from AppUserViewModel's live data.
        BaseVMProvider.getAppVM(AppUserViewModel.class).userLiveData.postValue(UsersTestKit.login(phone));
        TestApi.idle();
    }

    private String opened() {
        // The class name with the module's package prefix removed, e.g. ".ui.FeedbackAty".
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().replace("com.belbevik.component_users", "");
    }

    @Test
    public void loginRowsLoggedOutAndMenuRowsLoggedIn() throws Exception {
        // Logged out, row 1 is the login row, titled 未登录.
        assertEquals(Arrays.asList(1, 3, 5, 6, 18, 7, 5, 21, 16, 17), rowIds());
        assertEquals("未登录", ((TextView) row(1).findViewById(R.id.txt_title)).getText().toString());
        login("13800000002");
        // Logged in, row 1 gives way to row 2, which shows the user's name, and rows 8 and 10 to
        // 15 and 19 appear.
        assertEquals(Arrays.asList(2, 3, 5, 6, 18, 7, 5, 21, 10, 12, 8, 14, 15, 13, 11, 19, 16, 17), rowIds());
        assertEquals("读者小王", ((TextView) row(2).findViewById(R.id.txt_title)).getText().toString());
    }

    private void meTabOfANewMainScreen() {
        MainAty aty = Robolectric.buildActivity(MainAty.class).setup().get();
        TestApi.idle();
        // The Me tab is the fifth child of the main screen's bottom bar.
        tap(((ViewGroup) aty.findViewById(com.belbevik.sd.R.id.bottomView)).getChildAt(4));
        TestApi.idle();
        // Keeps the MeFragment the main screen created, so rowIds and row read the new one.
        for (Fragment f : aty.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) me = (MeFragment) f;
        }
    }

    @Test
    public void afterARestartWithAKeptLoginTheMeTabShowsTheUsersRowsAndTheServersAdvertUntilTheServerDropsIt() throws Exception {
        // Mimics a restart: the user is only in the table, BaseApp has none, and the cookies from
        // the kit's login are still in the jar.
        UserDatabase.getInstance().getUserDao().deleteAll();
        UserDatabase.getInstance().getUserDao().insertUsers(UsersTestKit.login("13800000002"));
        BaseApp.getInstance().setUserEntity(null);
        meTabOfANewMainScreen();
        // The kept login brings back the member rows and row 4, whose first item carries the
        // server's advert address.
        assertTrue(rowIds().containsAll(Arrays.asList(4, 10, 12, 8, 14, 15, 13, 11)));
        assertEquals(server.base() + "img/bg_my_top.png", ((MyConfigAdapter) me.recyclerView.getAdapter()).getItem(0).getAdUrl());

        ((CookieJarImpl) BaseApi.COOKIE_JAR).getCookieStore().removeAllCookie();
        // After the cookies are removed, a new main screen lists the logged-out rows again, with
        // row 4 still among them.
        meTabOfANewMainScreen();
        assertEquals(Arrays.asList(1, 3, 4, 5, 6, 18, 7, 5, 21, 16, 17), rowIds());
    }

    @Test
    public void inviteCodeIsSentAndAnEmptyOneRefused() throws Exception {
        login("13800000001");
        // Submitting an empty code only shows the toast 请输入邀请码.
        tap(row(6).findViewById(R.id.txt_submit));
        assertEquals("请输入邀请码", UsersTestKit.toast());
        ((EditText) row(6).findViewById(R.id.txt_code)).setText("LY1002");
        tap(row(6).findViewById(R.id.txt_submit));
        TestApi.idle();
        assertEquals("邀请码提交成功", UsersTestKit.toast());
        // The server files the submitted code under the key "1".
        assertEquals("LY1002", server.store.object("invites").get("1").getAsString());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        login("13800000001");
        String[] screens = {".ui.MyBrowseRecordAty", ".ui.MyCommentAty", ".ui.FeedbackAty", ".ui.SystemSettingAty"};
        // Row ids paired by index with the screens they open.
        int[] rows = {7, 8, 17, 16};
        for (int i = 0; i < rows.length; i++) {
            tap(row(rows[i]));
            assertEquals(screens[i], opened());
        }
    }
}
