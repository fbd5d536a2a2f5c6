package com.belbevik.core.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** "request" once the floating-window permission was granted. */
public class PermissionViewModel extends ViewModel {
    public final MutableLiveData<String> permissionLiveData = new MutableLiveData<>();
}
