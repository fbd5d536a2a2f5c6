package com.belbevik.core.util;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Checks a scanned coupon code, at /ticket/qrcode_verify. */
public interface QRCodeVerifyProvider extends IProvider {
    void verify(String code);
}
