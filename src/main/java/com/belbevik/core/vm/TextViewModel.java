package com.belbevik.core.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Text typed into InputTextFragment, for its host. */
public class TextViewModel extends ViewModel {
    public final MutableLiveData<String> textLiveData = new MutableLiveData<>();
}
