/*
 * Opens the radio list fragment through its router path, with TVColumnType.RADIO, inside a plain
 * FragmentActivity. It taps the second programme and checks that RadioService was asked to start,
 * then runs that service by hand and watches the state posted to the shared RadioViewModel.
 * ShadowMediaPlayer is given 5000 ms of media with a 100 ms preparation delay, so playback starts
 * and ends within the looper time the test advances.
 */
package com.belbevik.component_tv.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.TestApi;
import com.belbevik.core.R;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.common.TVColumnType;
import com.belbevik.core.entity.RadioState;
import com.belbevik.core.service.RadioService;
import com.belbevik.core.vm.RadioViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TVAndRadioFragmentTest {

    @Test
    public void radioProgrammeStartsServiceThatReportsStartAndFinish() throws Exception {
        TestApi.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 100));
        // as MainAty's "radio" tab opens it
        Fragment radio = (Fragment) ARouter.getInstance().build("/tv_radio/list")
                .withSerializable("type", TVColumnType.RADIO).navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists for the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, radio).commitNow();
        TestApi.idle();
        RecyclerView list = radio.requireView().findViewById(R.id.recyclerView);
        // Two programmes are laid out as children of the list.
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();

        // Robolectric only records the start request here. The service is not created until it is
        // built below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RadioService.class.getName(), started.getComponent().getClassName());
        List<String> states = new ArrayList<>();
        // The observer is added before the service runs, so every state it posts is collected in
        // order.
        BaseVMProvider.getAppVM(RadioViewModel.class).radioLiveData.observeForever(states::add);
        // Creates the service and delivers the recorded intent with flags 0 and start id 1.
        Robolectric.buildService(RadioService.class, started).create().startCommand(0, 1);
        // 200 ms passes the 100 ms preparation, so the latest state is START.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(RadioState.START.getState(), states.get(states.size() - 1));
        // Six seconds passes the 5000 ms length, so the latest state is FINISH.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(RadioState.FINISH.getState(), states.get(states.size() - 1));
    }
}
