package com.belbevik.core.util;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.belbevik.core.vm.RadioViewModel;

/**
 * Audio module entry (route /play/audio): start() plays RadioViewModel's chosen item.
 */
public interface PlayAudioProvider extends IProvider {
    RadioViewModel getRadioViewModel();

    void start();
}
