/*
 * Shows the input dialog fragment in a plain host activity, types text and presses ensure. Without
 * report parameters the text goes to the listener and to the host-scoped TextViewModel. With them
 * it is posted to the test server as a report and a toast confirms it, and a second fragment for
 * the same report shows no toast until its own report is sent.
 */
package com.belbevik.core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belbevik.TestApi;
import com.belbevik.core.R;
import com.belbevik.core.vm.TextViewModel;
import com.belbevik.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Typed text goes to the listener and the host's TextViewModel, or to the server as a report. */
@RunWith(RobolectricTestRunner.class)
public class InputTextFragmentTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own host.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private void enter(InputTextFragment input, String text) {
        // Showing and then idling makes the dialog's views exist before the text is set.
        input.show(host.getSupportFragmentManager(), "input");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) input.getDialog().findViewById(R.id.txt_content)).setText(text);
        input.getDialog().findViewById(R.id.bt_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsTheText() {
        InputTextFragment input = new InputTextFragment();
        String[] got = new String[1];
        input.setOnTextListener(text -> got[0] = text);
        enter(input, "内容很好");
        assertEquals("内容很好", got[0]);
        // The value is read through the host activity's ViewModelProvider, so the fragment must
        // share the activity's TextViewModel.
        assertEquals("内容很好", new ViewModelProvider(host).get(TextViewModel.class).textLiveData.getValue());
    }

    @Test
    public void reportModeSendsAReport() throws Exception {
        ApiServer server = TestApi.start();
        InputTextFragment input = new InputTextFragment();
        input.setReportParam("举报文章", "article", "n001");
        enter(input, "标题党");
        // Sending is asynchronous, so the test waits on the server store before checking the
        // stored id and the single toast.
        TestApi.waitFor(() -> server.store.list("reports").size() > 0);
        assertEquals("n001", server.store.list("reports").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(1, ShadowToast.shownToastCount());

        // a second report on the same page is confirmed once, and not before it is sent
        InputTextFragment again = new InputTextFragment();
        again.setReportParam("举报文章", "article", "n001");
        again.show(host.getSupportFragmentManager(), "input");
        shadowOf(Looper.getMainLooper()).idle();
        // Only showing a second report dialog must not raise another toast.
        assertEquals(1, ShadowToast.shownToastCount());
        // The fragment is dismissed here and shown again by enter before its text is sent.
        again.dismiss();
        int reports = server.store.list("reports").size();
        enter(again, "标题党");
        // Counting before sending lets the wait spot the new report, which must then raise the
        // toast count to 2.
        TestApi.waitFor(() -> server.store.list("reports").size() > reports);
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
