/*
 * Holds the app's single Room database over the ChannelData table. It is opened on the first
 * getInstance call and upgraded from schema 1 or 2 to 3 by two migrations, each adding one integer
 * column.
 */
package com.belbevik.core.channeldao;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.blankj.utilcode.util.Utils;
import com.belbevik.core.base.BaseDatabase;

@Database(entities = {ChannelData.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends BaseDatabase{
    // volatile makes a thread that skips the synchronized block see a fully built database, not a
    // partly initialised one.
    private static volatile AppDatabase instance;
    public abstract ChannelDao ChannelDao();
    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Built from the application context, so no activity is held.
                    // allowMainThreadQueries lets DAO calls run on the UI thread, where Room
                    // otherwise throws.
                    instance = Room.databaseBuilder(Utils.getApp(), AppDatabase.class, "database-name")
                            .addMigrations(new Migration(1, 2) {
                                @Override
                                public void migrate(SupportSQLiteDatabase database) {
                                    // NOT NULL needs the DEFAULT 0 here so that existing rows get
                                    // 0 instead of failing the ALTER.
                                    database.execSQL("alter table ChannelData add column lock INTEGER NOT NULL DEFAULT 0");
                                }
                            },MIGRATION_2_3)
                            .allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }

    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("alter table ChannelData add column allowLoadMore INTEGER NOT NULL DEFAULT 0");
        }
    };
}
