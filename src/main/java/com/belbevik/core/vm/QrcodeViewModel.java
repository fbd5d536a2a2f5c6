package com.belbevik.core.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Messages for the scanner screen (e.g. the outcome of a coupon check). */
public class QrcodeViewModel extends ViewModel {
    public final MutableLiveData<String> qrcodeLiveData = new MutableLiveData<>();
}
