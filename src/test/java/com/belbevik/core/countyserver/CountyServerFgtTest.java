/*
 * Hosts the county service fragment in a plain activity against the test server, expects four
 * served services, and taps two of them. The one at position 2 must open the politics screen by
 * its class name, and the one at position 3 must start a dial intent to the number served.
 */
package com.belbevik.core.countyserver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.TestApi;
import com.belbevik.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountyServerFgtTest {

    @Test
    public void listsTheServedServicesAndOpensOneByItsOpentype() throws Exception {
        TestApi.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, and the idle that follows lets its service list
        // load.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CountyServerFgt()).commitNow();
        TestApi.idle();

        RecyclerView list = host.findViewById(R.id.recycle);
        assertEquals(4, list.getAdapter().getItemCount());
        // The list is measured and laid out at 1080 by 1920 by hand so that holders exist for
        // positions 2 and 3 before they are clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("com.belbevik.component_politics.askPolitics.activity.PoliticsAty",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        TestApi.resetTaps();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();

        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getData().toString());
    }
}
