package com.belbevik.core.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * App-scoped ViewModels: one instance per class, kept in BaseApp's ViewModelStore.
 */
public class BaseVMProvider {

    public static <T extends ViewModel> T getAppVM(Class<T> modelClass) {
        BaseApp app = BaseApp.getInstance();
        return new ViewModelProvider(app, ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(modelClass);
    }
}
