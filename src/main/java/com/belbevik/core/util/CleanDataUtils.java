/*
 * Measures and empties the app's internal cache folder and, when the device has one, its external
 * cache folder.
 */
package com.belbevik.core.util;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

/**
 * Size and removal of the app's cache directories.
 */
public class CleanDataUtils {

    public static String getTotalCacheSize(Context context) {
        long size = FileUtils.getLength(context.getCacheDir());
        if (context.getExternalCacheDir() != null) size += FileUtils.getLength(context.getExternalCacheDir());
        // The byte total becomes a readable size with two decimals, chosen from B, KB, MB or GB by
        // the library.
        return ConvertUtils.byte2FitMemorySize(size, 2);
    }

    public static void clearAllCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
        // The external cache can be null, for example when shared storage is not mounted, so it is
        // checked before use.
        if (context.getExternalCacheDir() != null) FileUtils.deleteAllInDir(context.getExternalCacheDir());
    }
}
