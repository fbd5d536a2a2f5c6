/*
 * Asks the user in a dialog whether to allow a floating window, stores the answer under the
 * "float_window" key and, on agreement, requests that permission with itself as the result
 * callback. A granted permission is announced by posting "request" to the app-scoped
 * PermissionViewModel. The screen closes after the result arrives or when the user refuses.
 */
package com.belbevik.core;

import android.os.Bundle;
import android.util.Log;

import com.belbevik.core.base.BaseAty;
import com.belbevik.core.view.CommonDialog;
import com.belbevik.core.vm.PermissionViewModel;
import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;

public class PermissionAty extends BaseAty implements OnPermissionResult {
    private PermissionViewModel permissionViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();

        permissionViewModel = getAppScopeVM(PermissionViewModel.class);

        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(getString(R.string.permission_alert_window))
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The flag is stored before the system request, so true records the choice
                        // made in this dialog, not that the permission was actually granted.
                        mmkv.encode("float_window", true);
                        PermissionUtils.requestPermission(PermissionAty.this, PermissionAty.this);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {
                        mmkv.encode("float_window", false);
                        finish();
                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                }).show();
    }


    @Override
    public void permissionResult(boolean isOpen) {
        Log.i("TAG", "permissionResult: " + isOpen);
        if (isOpen) {
            permissionViewModel.permissionLiveData.postValue("request");
        }

        // Finishes whether or not the permission was granted; only a grant produces the LiveData
        // event.
        finish();

    }
}
