package com.belbevik.core.base;

import androidx.room.RoomDatabase;

/**
 * Common parent of the app's Room databases.
 */
public abstract class BaseDatabase extends RoomDatabase {
}
