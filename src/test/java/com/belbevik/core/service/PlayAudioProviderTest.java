/*
 * Gets the audio provider by its ARouter route, queues one speech item into its RadioViewModel,
 * starts it, and then runs the RadioService that the start launched. The shadow MediaPlayer is
 * given the stream's duration or a failure for that URL, and the created player is captured
 * through a create listener. The tests then follow the player from started to idle when finish is
 * posted and to end when the service is destroyed, or see finish reported when the stream cannot
 * be played.
 */
package com.belbevik.core.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.entity.RadioState;
import com.belbevik.core.util.PlayAudioProvider;
import com.belbevik.core.vm.RadioViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.Collections;

/** The article's listen button path: /play/audio as NewsDetailsAty calls it. */
@RunWith(RobolectricTestRunner.class)
public class PlayAudioProviderTest {
    /**
     * The URL serves as the key for the shadow player's registered media info or exception.
     */
    private static final String SPEECH = "http://127.0.0.1:8765/speech/1.mp3";
    /**
     * One-element holder so the create-listener lambda can hand out the player.
     */
    private final MediaPlayer[] player = new MediaPlayer[1];

    private RadioViewModel listen(String url) {
        // Set before start, so the player created for the speech is captured.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
        PlayAudioProvider playAudio = (PlayAudioProvider) ARouter.getInstance().build("/play/audio").navigation();
        RadioViewModel vm = playAudio.getRadioViewModel();
        BroadcastListEntity speech = new BroadcastListEntity();
        speech.setId("1");
        speech.setTitle("article");
        speech.setFileurl(url);
        // postValue only queues both values on the main looper; the idle after start delivers
        // them.
        vm.clickBroadcastListLiveData.postValue(speech);
        vm.broadcastListLiveData.postValue(Collections.singletonList(speech));
        playAudio.start();
        shadowOf(Looper.getMainLooper()).idle();
        return vm;
    }

    private ServiceController<RadioService> runService() {
        // The service is built from the intent that start queued, so runService must follow
        // listen; startCommand(0, 1) passes no flags and start id 1.
        return Robolectric.buildService(RadioService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void listenStartsThenFinishStopsAndExitReleases() {
        // A 60000 ms duration and a 0 ms preparation delay are registered for the URL, so
        // preparing completes as soon as the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SPEECH), new ShadowMediaPlayer.MediaInfo(60000, 0));
        RadioViewModel vm = listen(SPEECH);
        ServiceController<RadioService> service = runService();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RadioState.START.getState(), vm.radioLiveData.getValue());
        assertEquals(State.STARTED, shadowOf(player[0]).getState());

        // Posting FINISH to the shared live data must bring the player back to IDLE.
        vm.radioLiveData.postValue(RadioState.FINISH.getState());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.IDLE, shadowOf(player[0]).getState());

        // Destroying the service must release the player, leaving it in END.
        service.destroy();
        assertEquals(State.END, shadowOf(player[0]).getState());
    }

    @Test
    public void unplayableStreamReportsFinish() {
        // Setting this URL as the data source throws, and the service is expected to report FINISH
        // instead of playing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(SPEECH), new IOException("unplayable"));
        RadioViewModel vm = listen(SPEECH);
        runService();
        assertEquals(RadioState.FINISH.getState(), vm.radioLiveData.getValue());
    }
}
