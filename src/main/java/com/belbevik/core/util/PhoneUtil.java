/*
 * Checks a phone number and a password. Each method shows a short toast explaining the refusal and
 * returns false, or returns true when the input passes.
 */
package com.belbevik.core.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Input checks that show their own message when the input is refused.
 */
public class PhoneUtil {

    public static boolean checkMobile(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        // Requires exactly 11 digits with a leading 1; "12345678901" passes, while a number with a
        // country prefix or spaces fails.
        if (!phone.matches("^1\\d{10}$")) {
            ToastUtils.showShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static boolean checkPass(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        // Both limits are inclusive, so lengths 6 through 20 are accepted; the length is counted
        // in UTF-16 chars.
        if (password.length() < 6 || password.length() > 20) {
            ToastUtils.showShort("密码长度为6-20位");
            return false;
        }
        return true;
    }
}
