/*
 * Tests CommonArticleFragment, the plain article list behind an "articlecate" tab. open() gets the
 * fragment from ARouter with a JSON param naming the column, attaches it to a bare
 * AppCompatActivity and lets the first page load from the test server. One test instead reaches
 * the fragment through MainAty by editing the server's "main" config, then restores the served
 * copy. The tests cover paging, refresh, an empty column and a load-more that succeeds on retry
 * after a failure.
 */
package com.belbevik.sd.component.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.TestApi;
import com.belbevik.component_users.UsersTestKit;
import com.belbevik.core.common.adapter.CommonNewsAdapter;
import com.belbevik.sd.R;
import com.belbevik.sd.component.main.MainAty;
import com.belbevik.server.ApiServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "articlecate" bottom tab, a plain article list. */
@RunWith(RobolectricTestRunner.class)
public class CommonArticleFragmentTest {
    /**
     * The fragment under test, set by open() or found among MainAty's fragments.
     */
    private CommonArticleFragment page;

    private void open(String column) throws Exception {
        TestApi.start();
        // For a fragment route, ARouter's navigation() returns the fragment instance rather than
        // starting a screen.
        page = (CommonArticleFragment) ARouter.getInstance().build("/main/common_article")
                .withString("param", "{\"opentype\":\"articlecate\",\"title\":\"民生\",\"open_name\":\"\",\"param\":\"" + column + "\",\"can_search\":0}")
                .navigation();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so requireView() works right after. The
        // idle call then delivers the first page.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TestApi.idle();
    }

    private CommonNewsAdapter adapter() {
        return (CommonNewsAdapter) ((RecyclerView) page.requireView().findViewById(R.id.recycler_view)).getAdapter();
    }

    @Test
    public void theServersArticleListTabShowsItsTitleAndListPagesAndRefreshes() throws Exception {
        ApiServer server = TestApi.start();
        JsonObject served = server.store.object("main");
        // The edit is made on a deep copy, so the shared object can be put back unchanged in the
        // finally block.
        JsonObject main = served.deepCopy();
        // The second bottom entry (index 1) is replaced by an articlecate tab for column c_life,
        // with a title that appears nowhere else, so a text search can find it.
        main.getAsJsonArray("nav").set(1, JsonParser.parseString("{\"opentype\":\"articlecate\",\"title\":\"河道列表\","
                + "\"open_name\":\"\",\"can_search\":0,\"param\":\"c_life\",\"icon\":\"icons/bottomAmin/anim_2.json\"}"));
        server.store.put("main", main);
        try {
            MainAty aty = Robolectric.buildActivity(MainAty.class).setup().get();
            TestApi.idle();
            // Child 1 of the bottom bar is the slot for nav entry 1 edited above.
            UsersTestKit.tap(((ViewGroup) aty.findViewById(R.id.bottomView)).getChildAt(1));
            TestApi.idle();
            // The last CommonArticleFragment found wins. If none is found, page stays null and the
            // first requireView() fails.
            for (Fragment f : aty.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommonArticleFragment) page = (CommonArticleFragment) f;
            }
        } finally {
            // Restored even when setup throws, so other tests see the server's own config.
            server.store.put("main", served);
        }
        ArrayList<View> title = new ArrayList<>();
        page.requireView().findViewsWithText(title, "河道列表", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        assertEquals(8, adapter().getData().size());
        assertTrue(adapter().getLoadMoreModule().isEnableLoadMore());
        // Two load-more rounds take the list from 8 to 18 items. The retry test below shows one
        // round adding 8 for this column, so the second round here adds only 2.
        adapter().getLoadMoreModule().loadMoreToLoading();
        TestApi.idle();
        adapter().getLoadMoreModule().loadMoreToLoading();
        TestApi.idle();
        assertEquals(18, adapter().getData().size());

        // onRefresh is called directly with the layout. The list goes back to its first page of 8.
        page.onRefresh((SmartRefreshLayout) page.requireView().findViewById(R.id.refresh_layout));
        TestApi.idle();
        assertEquals(8, adapter().getData().size());
    }

    @Test
    public void columnWithoutArticlesShowsTheEmptyPage() throws Exception {
        open("c_none");
        ArrayList<View> shown = new ArrayList<>();
        // The empty message, looked up by the app's own string, must be shown exactly once.
        page.requireView().findViewsWithText(shown, page.getString(R.string.core_callback_empty), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    @Test
    public void aFailedPageComesOnRetry() throws Exception {
        open("c_life");
        assertEquals(8, adapter().getData().size());
        // With the server stopped, the next page request fails and the list keeps its 8 items.
        TestApi.stop();
        adapter().getLoadMoreModule().loadMoreToLoading();
        TestApi.idle();
        TestApi.start();
        adapter().getLoadMoreModule().loadMoreToLoading();
        TestApi.idle();
        // The retry after restart loads the page that failed: 8 + 8 = 16.
        assertEquals(16, adapter().getData().size());
    }
}
