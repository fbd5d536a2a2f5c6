/*
 * Gives a folder for cached video files, placed in the external cache when one exists and in the
 * internal cache otherwise.
 */
package com.belbevik.core.util;

import android.content.Context;

import java.io.File;

public class CacheUtils {
    /** Directory for cached videos, ending with a separator. */
    public static String getVideoDir(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "video");
        // Creates the folder on first use; an existing folder is left as it is.
        dir.mkdirs();
        // Callers can append a file name directly, since the path already ends with the separator.
        return dir.getAbsolutePath() + File.separator;
    }
}
