package com.belbevik.core.common.adapter.widgets.banner;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Tells banner videos whether the feed is on screen: 0 shown, anything else hidden.
 */
public class VideoModel extends ViewModel {
    public final MutableLiveData<Integer> bannerLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> videoLiveData = new MutableLiveData<>();

    public void dataBannerChange(int state) {
        bannerLiveData.postValue(state);
    }

    public void dataVideoChange(int state) {
        videoLiveData.postValue(state);
    }
}
