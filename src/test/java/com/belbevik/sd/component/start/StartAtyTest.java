/*
 * Starts StartAty against the test server and checks its guide pages. The pager shows the three
 * served pages with the enter button hidden. The button appears only once the last page, index 2
 * of 3, is selected. Tapping it finishes the activity.
 */
package com.belbevik.sd.component.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belbevik.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAtyTest {

    @Test
    public void showsTheServedGuidePagesAndEntersOnTheLastOne() throws Exception {
        TestApi.start();
        StartAty aty = Robolectric.buildActivity(StartAty.class).setup().get();
        TestApi.idle();

        assertEquals(View.VISIBLE, aty.viewPager2.getVisibility());
        assertEquals(3, aty.viewPager2.getAdapter().getItemCount());
        assertEquals(View.GONE, aty.imgEnter.getVisibility());
        // Passing false jumps straight to the page without a smooth scroll.
        aty.viewPager2.setCurrentItem(2, false);
        TestApi.idle();
        assertEquals(View.VISIBLE, aty.imgEnter.getVisibility());

        aty.imgEnter.performClick();
        TestApi.idle();
        assertTrue(aty.isFinishing());
    }
}
