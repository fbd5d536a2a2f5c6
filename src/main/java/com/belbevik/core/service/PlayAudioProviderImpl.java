/*
 * ARouter provider: init stores a context, and start launches RadioService, which plays whatever
 * the app-scoped RadioViewModel holds. Because that view model is app-scoped, screens and the
 * service share the same instance.
 */
package com.belbevik.core.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.util.PlayAudioProvider;
import com.belbevik.core.vm.RadioViewModel;

/**
 * PlayAudioProvider on RadioService and the app-scoped RadioViewModel.
 */
@Route(path = "/play/audio")
public class PlayAudioProviderImpl implements PlayAudioProvider {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public RadioViewModel getRadioViewModel() {
        return BaseVMProvider.getAppVM(RadioViewModel.class);
    }

    @Override
    public void start() {
        // Relies on init having run first; before that, context is null.
        context.startService(new Intent(context, RadioService.class));
    }
}
