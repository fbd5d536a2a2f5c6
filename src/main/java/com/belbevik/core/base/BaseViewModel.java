package com.belbevik.core.base;

import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

public class BaseViewModel extends ViewModel {

    /** Loading flag: true while a request runs. */
    protected UnPeekLiveData<Boolean> initLoadLiveData() {
        return new UnPeekLiveData<>();
    }
}
