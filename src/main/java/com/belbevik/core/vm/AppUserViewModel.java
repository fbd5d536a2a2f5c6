package com.belbevik.core.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belbevik.core.entity.UserEntity;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

/** App-wide user state: the signed-in user (null = logged out), edits of it, and "close user screens". */
public class AppUserViewModel extends ViewModel {

    /** Sticky: a screen made later (the Me tab) still gets the user restored at start. */
    public final MutableLiveData<UserEntity> userLiveData = new MutableLiveData<>();

    public final UnPeekLiveData<UserEntity> updateUserLiveData = new UnPeekLiveData.Builder<UserEntity>()
            .setAllowNullValue(true).create();

    public final UnPeekLiveData<Boolean> finishLiveData = new UnPeekLiveData.Builder<Boolean>()
            .setAllowNullValue(true).create();
}
