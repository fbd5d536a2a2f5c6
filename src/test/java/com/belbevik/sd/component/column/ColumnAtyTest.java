/*
 * Tests that a tapped "articlecates" widget opens ColumnAty, and that the fragment it places
 * depends on the column. col_health gives a TopFragment titled with its category and eight list
 * items; col_topics gives a ColumnFragment with tabs. open() keeps the newest controller in a
 * field, so a test can stop one screen, open another and bring the first back.
 */
package com.belbevik.sd.component.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.TestApi;
import com.belbevik.core.common.adapter.CommonNewsAdapter;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.sd.R;
import com.belbevik.sd.component.main.top.TopFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A tapped "articlecates" widget opens the column page. */
@RunWith(RobolectricTestRunner.class)
public class ColumnAtyTest {
    /**
     * Controller of the most recently opened screen. Each open() replaces it.
     */
    private ActivityController<ColumnAty> screen;

    @Before
    public void setUp() throws Exception {
        // The test server must be running because every open() fetches the column's data.
        TestApi.start();
    }

    private Fragment open(String column) {
        // jumpTo takes the whole widget JSON. The column id travels as its param.
        AtyIntent.jumpTo("{\"opentype\":\"articlecates\",\"open_name\":\"专栏\",\"param\":\"" + column + "\"}");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(ColumnAty.class, intent).setup();
        // Idling lets the column request answer and the fragment be placed in R.id.fragment before
        // it is looked up.
        TestApi.idle();
        return screen.get().getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static String title(Fragment page) {
        // The title is read from the activity's header, not from the fragment's own views.
        return ((TextView) page.requireActivity().findViewById(R.id.txt_middle_title)).getText().toString();
    }

    @Test
    public void oneCategoryShowsItsListUnderItsName() {
        Fragment page = open("col_health");
        assertTrue(page instanceof TopFragment);
        assertEquals("健康", title(page));
        RecyclerView list = page.requireView().findViewById(R.id.rclv_tt);
        // Eight items is the size of the first page the test server returns for this column.
        assertEquals(8, ((CommonNewsAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void severalCategoriesShowTabs() {
        Fragment page = open("col_topics");
        assertTrue(page instanceof ColumnFragment);
        assertEquals("专栏", title(page));
        MagicIndicator indicator = page.requireView().findViewById(R.id.news_indicator);
        CommonNavigator navigator = (CommonNavigator) indicator.getNavigator();
        // Tabs 0 and 2 are checked. The health category, a page of its own in the test above, is
        // the third tab here.
        assertEquals("文化", ((TextView) navigator.getPagerTitleView(0)).getText().toString());
        assertEquals("健康", ((TextView) navigator.getPagerTitleView(2)).getText().toString());
    }

    @Test
    public void aColumnOpenedFromAnotherLeavesTheFirstOneItsOwnList() {
        Fragment first = open("col_health");
        // The first screen is paused and stopped, as when another activity covers it. Its
        // controller is held here because the next open() overwrites the screen field.
        ActivityController<ColumnAty> back = screen.pause().stop();
        assertTrue(open("col_topics") instanceof ColumnFragment);
        back.restart().resume();
        TestApi.idle();
        // Identity, not equality: the second column must not have replaced the fragment of the
        // screen opened first.
        assertSame(first, back.get().getSupportFragmentManager().findFragmentById(R.id.fragment));
    }
}
