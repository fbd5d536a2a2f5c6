package com.belbevik.core.vm;

import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

/** App-wide day/night switch: 2 = day, else night; not replayed to screens opened later. */
public class NightModelViewModel extends ViewModel {
    public final UnPeekLiveData<Integer> nightModelData = new UnPeekLiveData<>();
}
