/*
 * Gives each subclass a fixed start order: the layout is inflated from getContentViewId, and
 * onViewCreated injects ARouter, binds ButterKnife, then calls initView and initViewModel.
 * loadInitData is held back until onResume and runs once per created view. Since loaded is reset
 * in onViewCreated, a fragment whose view is rebuilt loads again on its next resume. The ViewModel
 * helpers choose fragment, activity or app scope.
 */
package com.belbevik.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates getContentViewId(), binds ButterKnife, then initView() and
 * initViewModel(); loadInitData() runs on the first resume after the view was made.
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    /** 0 when the page is resumed, 1 when paused. */
    public final MutableLiveData<Integer> stateChangeData = new MutableLiveData<>();
    /**
     * True once loadInitData has run for the current view.
     */
    private boolean loaded;

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initViewModel();

    protected void loadInitData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this, view);
        // Resetting here means a view rebuilt after onDestroyView triggers loadInitData again.
        loaded = false;
        initView();
        initViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading waits until the fragment is resumed, and the flag stops later resumes from
        // repeating it.
        if (!loaded) {
            loaded = true;
            loadInitData();
        }
    }

    protected <T extends ViewModel> T getFragmentScopeVM(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    protected <T extends ViewModel> T getAtyScopeVM(Class<T> modelClass) {
        // Shared with the host activity and its other fragments; requireActivity throws if the
        // fragment is not attached.
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }

    protected <T extends ViewModel> T getAppScopeVM(Class<T> modelClass) {
        // Returns the single app-wide instance kept in BaseApp's store.
        return BaseVMProvider.getAppVM(modelClass);
    }
}
