package com.belbevik.core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belbevik.core.R;
import com.belbevik.core.vm.TextViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J92: the typed text goes to the listener and to the host's TextViewModel. */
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
}
