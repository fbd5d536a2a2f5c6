package com.belbevik.core.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belbevik.core.entity.BroadcastListEntity;

import java.util.List;

/**
 * App-scoped audio state: the playlist, its chosen item, and RadioState strings (posting FINISH stops playback).
 */
public class RadioViewModel extends ViewModel {
    public final MutableLiveData<String> radioLiveData = new MutableLiveData<>();
    public final MutableLiveData<BroadcastListEntity> clickBroadcastListLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<BroadcastListEntity>> broadcastListLiveData = new MutableLiveData<>();
}
