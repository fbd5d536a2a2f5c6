/*
 * Drives the user-centre screens under Robolectric against a local test server, checking what each
 * screen changes: cached files and their shown size, the stored font size, the state of two push
 * libraries, the logged-in user, feedback records on the server, the browse history and the user's
 * comments. A screen is built either from a plain intent or from the intent the last navigation
 * started, and queued main-thread work is drained with TestApi.idle before asserting. Dialog
 * buttons are pressed on the most recently shown dialog, so each confirm must follow the tap that
 * opened that dialog.
 */
package com.belbevik.component_users.ui;

import static com.belbevik.component_users.UsersTestKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.TestApi;
import com.belbevik.component_users.R;
import com.belbevik.component_users.UsersTestKit;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.entity.BrowseRecordEntity;
import com.belbevik.core.util.MobPushUtil;
import com.belbevik.server.ApiServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;

/** The screens of the Me rows: settings (cache, font size, push, log out), feedback, history, my comments. */
@RunWith(RobolectricTestRunner.class)
public class UsersScreensTest {
    /**
     * Robolectric's application; it is the context for files and intents, and its shadow records
     * every started activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server returned by TestApi.start; tests read its store to see what the screens sent.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server and reset tap state before every test give each test the same starting
        // point.
        server = TestApi.start();
        TestApi.resetTaps();
    }

    /** The screen the last navigation started (null: a plain intent to it). */
    private <T extends Activity> T open(Class<T> type, Intent started) {
        // setup() takes the activity through create, start, resume and visible; idling afterwards
        // lets work queued while opening finish before the caller asserts.
        T aty = Robolectric.buildActivity(type, started == null ? new Intent(app, type) : started).setup().get();
        TestApi.idle();
        return aty;
    }

    /**
     * Pops the next intent from the application's started-activity queue, so each call consumes
     * one navigation; it returns null when none is left.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Taps a button by id in the latest dialog, so it must come after the tap that showed that
     * dialog.
     */
    private static void confirm(int button) {
        tap(ShadowDialog.getLatestDialog().findViewById(button));
    }

    private static String title(RecyclerView list, int position) {
        // Lets 100 ms of main-looper time pass so the list can bind its rows; the holder at that
        // position must exist, so only rows already laid out can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void clearCacheShowsTheNewSize() throws Exception {
        File cached = new File(app.getCacheDir(), "page.html");
        Files.write(cached.toPath(), new byte[3000]);
        SystemSettingAty aty = open(SystemSettingAty.class, null);
        // 3000 bytes in the cache directory are shown as 3000 / 1024 ≈ 2.93KB.
        assertEquals("2.93KB", aty.txtCache.getText().toString());
        // Tapping the size opens a confirm dialog; its positive button deletes the cache files and
        // shows the size again, now 0.00B.
        tap(aty.txtCache);
        confirm(R.id.positive);
        assertFalse(cached.exists());
        assertEquals("0.00B", aty.txtCache.getText().toString());
    }

    @Test
    public void fontSizeIsKeptAndShownAgain() {
        SystemSettingAty aty = open(SystemSettingAty.class, null);
        // The font-size dialog takes a radio choice and then its positive button; confirming
        // finishes this screen and starts a new one, which must show the saved choice.
        tap(aty.txtFontSize);
        confirm(R.id.radio_big);
        confirm(R.id.positive);
        assertTrue(aty.isFinishing());
        assertEquals("大号", open(SystemSettingAty.class, started()).txtFontSize.getText().toString());
    }

    @Test
    public void pushSwitchStopsAndRestartsPush() {
        SystemSettingAty aty = open(SystemSettingAty.class, null);
        // Each click toggles both push libraries together; the && and || checks fail if either one
        // alone lags behind.
        aty.pushSwitch.performClick();
        assertTrue(JPushInterface.isPushStopped(app) && MobPushUtil.isPushStopped());
        aty.pushSwitch.performClick();
        assertFalse(JPushInterface.isPushStopped(app) || MobPushUtil.isPushStopped());
    }

    @Test
    public void logoutForgetsTheUser() throws Exception {
        // A logged-in user is needed so that logout has something to clear.
        UsersTestKit.login("13800000002");
        SystemSettingAty aty = open(SystemSettingAty.class, null);
        tap(aty.findViewById(R.id.txt_logout));
        // The negative button only closes the dialog, and the user stays.
        confirm(R.id.negtive);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(BaseApp.getInstance().getUserEntity());
        tap(aty.findViewById(R.id.txt_logout));
        confirm(R.id.positive);
        // Idling lets logout's queued work finish before checking that the user is gone from both
        // the app object and the local database.
        TestApi.idle();
        assertNull(BaseApp.getInstance().getUserEntity());
        assertNull(UserDatabase.getInstance().getUserDao().queryUser());
    }

    /** Opens feedback by its route and submits text; returns what the server keeps. */
    private JsonObject feedback(String text, boolean picture) throws Exception {
        // Navigating by route rather than by class checks that /my/feedback leads to this screen;
        // started() picks up the intent it launched.
        ARouter.getInstance().build("/my/feedback").navigation();
        FeedbackAty aty = open(FeedbackAty.class, started());
        tap(aty.findViewById(R.id.txt_right));
        // Submitting with no text must be refused with this toast before anything is sent.
        assertEquals("请输入内容", UsersTestKit.toast());
        if (picture) {
            File file = new File(app.getFilesDir(), "shot.png");
            Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
            // Tapping the add image opens the picture selector; its result listener is then called
            // directly with one picked file, as the selector would.
            tap(aty.imgAdd);
            ArrayList<LocalMedia> picked = new ArrayList<>();
            picked.add(new LocalMedia());
            picked.get(0).setRealPath(file.getPath());
            PictureSelectionConfig.listener.onResult(picked);
        }
        // The count taken before sending lets the wait below tell the new record from earlier
        // ones.
        int before = server.store.list("feedback").size();
        aty.txtContent.setText(text);
        tap(aty.findViewById(R.id.txt_right));
        // Submission is asynchronous: wait until the server holds one more record, then expect the
        // screen to be closing.
        TestApi.waitFor(() -> server.store.list("feedback").size() > before);
        assertTrue(aty.isFinishing());
        JsonArray all = server.store.list("feedback");
        // The newest record is the last item in the store's list.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void feedbackReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
        JsonObject sent = feedback("首页加载慢", false);
        assertEquals("功能异常", sent.get("type").getAsString());
        assertEquals("", sent.get("gallery").getAsString());

        String gallery = feedback("按钮看不清", true).get("gallery").getAsString();
        // With a picture, gallery is a JSON array string whose first item's poster URL lies under
        // the server's uploads path; stripping that prefix leaves the key the upload was stored
        // under.
        String url = JsonParser.parseString(gallery).getAsJsonArray().get(0).getAsJsonObject().get("poster").getAsString();
        assertTrue(server.store.object("uploads").has(url.replace(server.base() + "uploads/", "")));
    }

    @Test
    public void historyListsTheArticlesRead() {
        // Emptying the table first keeps rows left by other tests out of the count.
        UserDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM BrowseRecordEntity");
        // Three reads of two articles, one of them read twice at times 1000 and 1002, must show as
        // two rows with the twice-read article first.
        String[] read = {"植树", "改造", "植树"};
        for (int i = 0; i < read.length; i++) {
            BrowseRecordEntity record = new BrowseRecordEntity();
            record.setArticleId(read[i]);
            record.setTitle(read[i]);
            record.setBrowse_time(1000 + i);
            UserDatabase.getInstance().getRecordDao().insert(record);
        }
        RecyclerView list = open(MyBrowseRecordAty.class, null).findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("植树", title(list, 0));
        assertEquals("改造", title(list, 1));
    }

    @Test
    public void myCommentsShowTheirTitles() throws Exception {
        // Comments are fetched for this logged-in account; the server's data for it is expected to
        // give three rows.
        UsersTestKit.login("13800000001");
        ARouter.getInstance().build("/my/comment").navigation();
        MyCommentAty aty = open(MyCommentAty.class, started());
        TestApi.idle();
        assertEquals(3, aty.recyclerView.getAdapter().getItemCount());
        assertEquals("全市春季植树活动启动 各区认领绿化责任地块", title(aty.recyclerView, 0));
        assertEquals("新闻夜班车", title(aty.recyclerView, 2));
    }
}
