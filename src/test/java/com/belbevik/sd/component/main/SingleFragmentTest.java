/*
 * Tests SingleFragment, the "articlecates" tab, on its own in a bare activity. After the server
 * answers, the indicator shows its tab titles, tapping a title moves the ViewPager2 to that page,
 * and the pager holds three pages.
 */
package com.belbevik.sd.component.main;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.belbevik.TestApi;
import com.belbevik.sd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "articlecates" bottom tab with its three fixed pages. */
@RunWith(RobolectricTestRunner.class)
public class SingleFragmentTest {

    @Test
    public void showsItsThreeTabs() throws Exception {
        TestApi.start();
        // Built directly, with no arguments, since the tab has fixed pages.
        SingleFragment page = new SingleFragment();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling lets the tab's requests finish before the indicator is read.
        TestApi.idle();
        CommonNavigator navigator = (CommonNavigator) ((MagicIndicator) page.requireView().findViewById(R.id.indicator)).getNavigator();
        assertEquals("影像临沂", ((TextView) navigator.getPagerTitleView(1)).getText().toString());
        ((TextView) navigator.getPagerTitleView(2)).performClick();
        // Tapping the title at index 2 just above must move the pager to the same index.
        assertEquals(2, ((ViewPager2) page.requireView().findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(3, ((ViewPager2) page.requireView().findViewById(R.id.viewPager)).getAdapter().getItemCount());
    }
}
