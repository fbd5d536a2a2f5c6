/*
 * Checks the question screens by starting them the way the app does, through AtyIntent.to or an
 * ARouter path, then building the started intent under Robolectric and counting the items in their
 * lists. Every test starts the test server and sets an empty UserEntity as current user, so
 * screens count as logged in unless a test clears it. The expected counts (three tags, four
 * departments, five replies, five then six search hits, one department for a name) are those of
 * the test server's data.
 */
package com.belbevik.component_politics.askPolitics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.TestApi;
import com.belbevik.component_politics.R;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.util.AtyIntent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The question screens, each opened the way the program opens it. */
@RunWith(RobolectricTestRunner.class)
public class PoliticsScreensTest {

    @Before
    public void setUp() throws Exception {
        TestApi.start();
        // An empty UserEntity is enough for these screens to act as logged in, as the release test
        // below shows.
        BaseApp.getInstance().setUserEntity(new UserEntity());
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Builds the activity from the intent the code under test just started, so extras set by
        // AtyIntent or ARouter reach it, then idles before returning.
        T activity = Robolectric.buildActivity(type, nextStarted()).setup().get();
        TestApi.idle();
        return activity;
    }

    private static int count(Activity activity, int listId) {
        // Counts the adapter's items, not the views laid out on screen.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void departmentsFilterByTagAndName() {
        // Opens the department list with param "0".
        AtyIntent.to("department", "0");
        PoliticsDepartmentAty aty = open(PoliticsDepartmentAty.class);
        RecyclerView tags = aty.findViewById(R.id.politics_depart_class);
        assertEquals(3, tags.getAdapter().getItemCount());
        assertEquals(4, count(aty, R.id.politics_depart_recyclerview));
        // Tapping the second tag (position 1) narrows the four departments to two.
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, count(aty, R.id.politics_depart_recyclerview));
        ((SearchView) aty.findViewById(R.id.politics_depart_search_view)).setQuery("教育", false);
        // The query is set without submitting, yet the list narrows from two to one. Filtering
        // therefore runs as the text changes and keeps the chosen tag.
        assertEquals(1, count(aty, R.id.politics_depart_recyclerview));
    }

    @Test
    public void askFormListsTheDepartmentsOfTheAskingMoldAndNeedsLogin() {
        // Logged out, so the department tap must send the user to the login screen instead.
        BaseApp.getInstance().setUserEntity(null);
        AtyIntent.to("govask_form", "2");
        PoliticsDepartmentAty aty = open(PoliticsDepartmentAty.class);
        // With param "2" the list holds three departments, not the four of the plain list.
        assertEquals(3, count(aty, R.id.politics_depart_recyclerview));
        RecyclerView list = aty.findViewById(R.id.politics_depart_recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the class name is compared, since the login screen belongs to another module.
        assertEquals("com.belbevik.component_login.LoginAty", nextStarted().getComponent().getClassName());
    }

    @Test
    public void repliedQuestionsListAndReleaseAfterALogin() {
        BaseApp.getInstance().setUserEntity(null);
        AtyIntent.to("govask_reply", "");
        PoliticsReplyAty aty = open(PoliticsReplyAty.class);
        assertEquals("最新回复", ((TextView) aty.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(5, count(aty, R.id.politics_reply_recyclerview));
        // Logged out, the release button opens login instead of the form.
        aty.findViewById(R.id.politics_reply_release).performClick();
        assertEquals("com.belbevik.component_login.LoginAty", nextStarted().getComponent().getClassName());
        BaseApp.getInstance().setUserEntity(new UserEntity()); // logged in meanwhile
        // Moves the main looper's clock a second forward, so the second tap is not within a second
        // of the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        aty.findViewById(R.id.politics_reply_release).performClick();
        assertEquals(PoliticsDepartmentAty.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void keywordSearchPagesStartsAgainIgnoresEmptyKeywordClearsAndCloses() {
        // Opened by ARouter path, the way the app's search entry does.
        ARouter.getInstance().build("/politics/PoliticsSearchAty").navigation();
        PoliticsSearchAty aty = open(PoliticsSearchAty.class);
        EditText keyword = aty.findViewById(R.id.politics_search_title);
        keyword.setText("区");
        // An Enter key-down on the keyword field runs the search for "区", which gives five hits.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestApi.idle();
        assertEquals(5, count(aty, R.id.politics_search_recyclerview));
        ((SmartRefreshLayout) aty.findViewById(R.id.politics_search_refreshlayout)).autoLoadMore();
        // autoLoadMore starts after a delay and an animation, so the looper is advanced two
        // seconds before the next page's request is idled. That page adds one hit, for six.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestApi.idle();
        assertEquals(6, count(aty, R.id.politics_search_recyclerview));
        // A new keyword restarts paging: the count drops to one instead of growing.
        keyword.setText("电梯");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the soft keyboard's search key: no key event
        TestApi.idle();
        assertEquals(1, count(aty, R.id.politics_search_recyclerview));
        aty.findViewById(R.id.politics_serach_clear).performClick();
        assertEquals("", keyword.getText().toString());
        // Enter on the empty keyword sends no new search, so the previous single result stays.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestApi.idle();
        assertEquals(1, count(aty, R.id.politics_search_recyclerview));
        // The back button closes the screen.
        aty.findViewById(R.id.politics_serach_back).performClick();
        assertTrue(aty.isFinishing());
    }

    @Test
    public void reporterPageOpensTheReporterTab() {
        // govask_reporter opens PoliticsAty on its reporter tab, titled 问记者, listing two items.
        AtyIntent.to("govask_reporter", "");
        PoliticsAty aty = open(PoliticsAty.class);
        assertEquals("问记者", ((TextView) aty.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, count(aty, R.id.politics_net_recyclerview));
    }
}
