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
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J92: the typed text goes to the listener and the host's TextViewModel, or to the server as a report. */
@RunWith(RobolectricTestRunner.class)
public class InputTextFragmentTest {

    @Test
    public void reportsTheText() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InputTextFragment input = new InputTextFragment();
        String[] got = new String[1];
        input.setTitle("写留言");
        input.setOnTextListener(text -> got[0] = text);
        input.show(host.getSupportFragmentManager(), "input");
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) input.getDialog().findViewById(R.id.txt_content)).setText("内容很好");
        input.getDialog().findViewById(R.id.bt_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("内容很好", got[0]);
        assertEquals("内容很好", new ViewModelProvider(host).get(TextViewModel.class).textLiveData.getValue());
    }

    @Test
    public void reportModeSendsAReport() throws Exception {
        ApiServer server = TestApi.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InputTextFragment input = new InputTextFragment();
        input.setReportParam("举报文章", "article", "n001");
        input.show(host.getSupportFragmentManager(), "report");
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) input.getDialog().findViewById(R.id.txt_content)).setText("标题党");
        input.getDialog().findViewById(R.id.bt_ensure).performClick();
        TestApi.waitFor(() -> server.store.list("reports").size() > 0);
        JsonObject report = server.store.list("reports").get(0).getAsJsonObject();
        assertEquals("n001", report.get("id").getAsString());
        assertEquals("标题党", report.get("content").getAsString());
    }
}
