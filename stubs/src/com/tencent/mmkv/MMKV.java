// Stand-in for MMKV (needs native code): a key-value store kept in Android SharedPreferences, one file per id.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class MMKV {
    private static Context appContext;
    private final SharedPreferences sp;

    private MMKV(String id) {
        if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        sp = appContext.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE);
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return new MMKV("mmkv.default");
    }

    private Object get(String key) {
        return sp.getAll().get(key);
    }

    /**
     * Each write is a synchronous SharedPreferences commit to disk, unlike MMKV, which writes
     * through a memory-mapped file.
     */
    public boolean encode(String key, int value) { return sp.edit().putInt(key, value).commit(); }
    public boolean encode(String key, boolean value) { return sp.edit().putBoolean(key, value).commit(); }
    public boolean encode(String key, String value) { return sp.edit().putString(key, value).commit(); }

    public int decodeInt(String key) { return decodeInt(key, 0); }

    public int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public String decodeString(String key) { return decodeString(key, null); }

    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public int getInt(String key, int defValue) { return decodeInt(key, defValue); }
    public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }
    public String getString(String key, String defValue) { return decodeString(key, defValue); }

    public MMKV putInt(String key, int value) { encode(key, value); return this; }
    public MMKV putBoolean(String key, boolean value) { encode(key, value); return this; }
    public MMKV putString(String key, String value) { encode(key, value); return this; }

    public MMKV putBytes(String key, byte[] value) {
        // Bytes are kept as a Base64 string, so decodeString on this key returns that text; MMKV
        // itself stores the raw bytes.
        encode(key, Base64.encodeToString(value, Base64.NO_WRAP));
        return this;
    }

    public MMKV remove(String key) {
        sp.edit().remove(key).commit();
        return this;
    }
}
