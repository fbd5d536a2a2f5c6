/*
 * Each start resets the MediaPlayer and prepares the item currently held in
 * clickBroadcastListLiveData; the prepared callback starts playback and posts START. Completion,
 * errors, setup exceptions and onDestroy post FINISH through finish(). Because the service
 * observes that same LiveData, its own FINISH also triggers a reset.
 */
package com.belbevik.core.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.lifecycle.Observer;

import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.entity.RadioState;
import com.belbevik.core.vm.RadioViewModel;

/**
 * Plays RadioViewModel's chosen item on a MediaPlayer on each start; reports START when it plays
 * and FINISH when it ends, fails or the service stops; a FINISH posted by others stops it.
 */
public class RadioService extends Service {
    private MediaPlayer player;
    private RadioViewModel radioViewModel;
    /**
     * Also fires for the FINISH this service posts itself, so the player is reset after completion
     * or an error.
     */
    private final Observer<String> stopObserver = s -> {
        if (RadioState.fromValue(s) == RadioState.FINISH) player.reset();
    };

    @Override
    public void onCreate() {
        super.onCreate();
        radioViewModel = BaseVMProvider.getAppVM(RadioViewModel.class);
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            radioViewModel.radioLiveData.setValue(RadioState.START.getState());
        });
        player.setOnCompletionListener(mp -> finish());
        player.setOnErrorListener((mp, what, extra) -> {
            finish();
            return true;
        });
        // observeForever has no lifecycle owner, so onDestroy must remove the observer, or the
        // view model keeps holding the service.
        radioViewModel.radioLiveData.observeForever(stopObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null item throws on getFileurl; the throw is caught below and reported as FINISH.
        BroadcastListEntity item = radioViewModel.clickBroadcastListLiveData.getValue();
        // Resetting first lets a new start replace whatever was playing or preparing.
        player.reset();
        try {
            player.setDataSource(item.getFileurl());
            player.prepareAsync();
        } catch (Exception e) {
            finish();
        }
        return START_NOT_STICKY;
    }

    private void finish() {
        radioViewModel.radioLiveData.setValue(RadioState.FINISH.getState());
    }

    @Override
    public void onDestroy() {
        // The observer is removed before finish(), so the final FINISH does not call reset on the
        // player released below.
        radioViewModel.radioLiveData.removeObserver(stopObserver);
        player.release();
        finish();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
