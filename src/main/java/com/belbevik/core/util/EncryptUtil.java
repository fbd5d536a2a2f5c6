/*
 * Encrypts a password string with AES and returns it as single-line Base64 text. The key comes
 * from AppUtils.getSR().
 */
package com.belbevik.core.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Passwords are sent as Base64(AES/ECB/PKCS5Padding), keyed with the first 16 bytes of
 * R.string.secret_key (zero-padded).
 */
public class EncryptUtil {

    public static String aesPassword(String plain) {
        try {
            // copyOf gives exactly 16 bytes, which means AES-128; bytes past the sixteenth are cut
            // off.
            byte[] key = Arrays.copyOf(AppUtils.getSR().getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            // NO_WRAP keeps the Base64 output on one line with no line breaks, so it can go
            // straight into a request field.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null plain value, is thrown again as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
