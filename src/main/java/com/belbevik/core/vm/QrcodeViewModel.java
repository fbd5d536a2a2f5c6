package com.belbevik.core.vm;

import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

/** Messages for the scanner screen (e.g. the outcome of a coupon check); not sticky, so a new scanner gets none of an earlier one's. */
public class QrcodeViewModel extends ViewModel {
    public final UnPeekLiveData<String> qrcodeLiveData = new UnPeekLiveData<>();
}
