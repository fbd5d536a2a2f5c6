/*
 * Gives the whole process one cache database; getInstance builds it from the application context
 * under the file name "top-cache" and reuses it afterwards.
 */
package com.belbevik.core.channeldao;

import androidx.room.Database;
import androidx.room.Room;

import com.blankj.utilcode.util.Utils;
import com.belbevik.core.base.BaseDatabase;

/**
 * Offline copy of the first page of each channel; queried on the UI thread.
 */
@Database(entities = {TopCacheData.class}, version = 1, exportSchema = false)
public abstract class TopDatabase extends BaseDatabase {
    private static TopDatabase instance;

    public abstract TopCacheDao topCacheDao();

    public static TopDatabase getInstance() {
        if (instance == null) {
            synchronized (TopDatabase.class) {
                // The check is repeated inside the lock so that threads racing the first call
                // build only one database.
                if (instance == null) {
                    // Room normally throws on main-thread queries; this builder option turns that
                    // check off.
                    instance = Room.databaseBuilder(Utils.getApp(), TopDatabase.class, "top-cache")
                            .allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }
}
