package com.belbevik.core.vm;

import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

/** App-wide text size change: the chosen text style res id, to screens open at the time. */
public class FontSizeViewModel extends ViewModel {
    public final UnPeekLiveData<Integer> sizeLiveData = new UnPeekLiveData<>();
}
