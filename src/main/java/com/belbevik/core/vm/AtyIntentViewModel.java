package com.belbevik.core.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Asks the main screen to select a bottom tab by its opentype (e.g. "home"). */
public class AtyIntentViewModel extends ViewModel {
    public final MutableLiveData<String> toTvLieData = new MutableLiveData<>();
}
