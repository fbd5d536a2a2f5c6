package com.belbevik.core.util;

import com.tencent.mmkv.MMKV;

/**
 * MobPush switch. The MobTech SDK is not part of this build, so only its on/off state is kept.
 */
public class MobPushUtil {
    private static final String KEY = "mob_push_stopped";

    public static boolean isPushStopped() {
        return MMKV.defaultMMKV().decodeBool(KEY, false);
    }

    public static void restartMobPush() {
        MMKV.defaultMMKV().encode(KEY, false);
    }

    public static void stopMobPush() {
        MMKV.defaultMMKV().encode(KEY, true);
    }
}
