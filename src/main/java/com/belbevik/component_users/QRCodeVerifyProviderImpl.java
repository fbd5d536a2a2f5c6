/*
 * verify sends the code through UsersRepository.verifyTicket and posts one string on the
 * app-scoped QrcodeViewModel.qrcodeLiveData. On success that string is the server's data, and on
 * failure it is the error message. The observer gets a string either way and cannot tell success
 * from failure by type alone.
 */
package com.belbevik.component_users;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.QRCodeVerifyProvider;
import com.belbevik.core.vm.QrcodeViewModel;

/** Checks a scanned coupon code on the server; the outcome goes to the scanner as a message. */
@Route(path = "/ticket/qrcode_verify")
public class QRCodeVerifyProviderImpl implements QRCodeVerifyProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void verify(String code) {
        // Looked up once, so both callbacks post to the same instance.
        QrcodeViewModel vm = BaseVMProvider.getAppVM(QrcodeViewModel.class);
        UsersRepository.getInstance().verifyTicket(code, new BaseCallBack<ApiResponse<String>>() {
            @Override
            public void onSdSuccess(ApiResponse<String> data) {
                // The data is posted as returned, including null.
                vm.qrcodeLiveData.postValue(data.getData());
            }

            @Override
            public void onError(String msg) {
                // The error text is posted in place of data, with postValue so the callback may
                // run on any thread.
                vm.qrcodeLiveData.postValue(msg);
            }
        });
    }
}
