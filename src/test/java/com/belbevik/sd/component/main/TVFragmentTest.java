/*
 * Hosts TVFragment in a bare FragmentActivity, the way the main screen hosts it for its
 * radio-and-TV tab, and checks it against the channels the test server returns. The third
 * indicator title is checked first. Then each of the three tabs is tapped in order, and the
 * channel titles its page lists are compared with the expected ordered rows, using the tab()
 * helper.
 */
package com.belbevik.sd.component.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.TestApi;
import com.belbevik.core.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TVFragmentTest {

    /** Taps tab i and returns the channel rows its page shows. */
    private List<String> tab(TVFragment tv, int i) {
        ((View) ((CommonNavigator) tv.indicator.getNavigator()).getPagerTitleView(i)).performClick();
        TestApi.idle();
        // Finds the page fragment by the tag "f" plus the index. With a ViewPager2
        // FragmentStateAdapter, that is the tag of the item whose id is i.
        RecyclerView list = tv.getChildFragmentManager().findFragmentByTag("f" + i).requireView().findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        // Only the row views the RecyclerView has attached are counted, so the result holds the
        // rows on screen, not the adapter's whole list.
        for (int k = 0; k < list.getChildCount(); k++) {
            rows.add(((TextView) list.getChildAt(k).findViewById(R.id.txt_title)).getText().toString());
        }
        return rows;
    }

    @Test
    public void threeTabsShowTheServersChannels() throws Exception {
        TestApi.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TVFragment tv = new TVFragment();
        // hosted as MainAty shows it for the tab "radiotv"
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tv).commitNow();
        TestApi.idle();
        CommonNavigator nav = (CommonNavigator) tv.indicator.getNavigator();
        assertEquals("广播", ((TextView) nav.getPagerTitleView(2)).getText().toString());
        // Tab 0 has one row from each of tabs 1 and 2, so the three lists must differ even though
        // they share names.
        assertEquals(Arrays.asList("新闻综合频道", "新闻广播"), tab(tv, 0));
        assertEquals(Arrays.asList("新闻综合频道", "公共频道"), tab(tv, 1));
        assertEquals(Arrays.asList("新闻广播", "交通广播"), tab(tv, 2));
    }
}
