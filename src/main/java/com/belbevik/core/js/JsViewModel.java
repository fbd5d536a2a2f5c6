package com.belbevik.core.js;

import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.util.Map;

/** App-wide notifications ("name", "params" JSON) to forward to registered web pages. */
public class JsViewModel extends ViewModel {
    public final UnPeekLiveData<Map<String, String>> jsLiveData = new UnPeekLiveData<>();
}
