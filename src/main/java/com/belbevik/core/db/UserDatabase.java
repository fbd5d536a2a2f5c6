/*
 * Holds the Room database for the signed-in user and the reading history, built once per process
 * from the app context. getInstance builds it under double-checked locking, callers reach rows
 * through the two DAO getters, and queries may run on the main thread.
 */
package com.belbevik.core.db;

import androidx.room.Database;
import androidx.room.Room;

import com.blankj.utilcode.util.Utils;
import com.belbevik.core.base.BaseDatabase;
import com.belbevik.core.entity.BrowseRecordEntity;
import com.belbevik.core.entity.UserEntity;

@Database(entities = {UserEntity.class, BrowseRecordEntity.class}, version = 1, exportSchema = false)
public abstract class UserDatabase extends BaseDatabase {
    private static UserDatabase instance;

    public abstract UserDao getUserDao();

    public abstract BrowseRecordDao getRecordDao();

    public static UserDatabase getInstance() {
        if (instance == null) {
            synchronized (UserDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(Utils.getApp(), UserDatabase.class, "user-database")
                            .allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }
}
