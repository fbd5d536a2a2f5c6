/*
 * Callback interface that hands a registration id string to whoever implements it.
 */
package com.belbevik.core.util;

public interface MobRegisterIdListener {
    void callback(String registrationId);
}
