/*
 * Wires the cache database into Room. createOpenHelper gives SQLite a callback that creates the
 * cache table and Room's master table on a new file. On each open, the same callback checks the
 * stored identity hash and the TopCacheData columns, then forwards lifecycle events to registered
 * callbacks. The invalidation tracker watches the single table, and the DAO is created on first
 * request and shared afterwards.
 */
package com.belbevik.core.channeldao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database for TopDatabase: one table, TopCacheData.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopDatabase_Impl extends TopDatabase {
    // The field is volatile so that threads taking the unlocked path in topCacheDao see the fully
    // built DAO.
    private volatile TopCacheDao _topCacheDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version here must match the @Database version. The first of the two trailing hash
        // strings is the identity hash written into room_master_table when tables are created, and
        // on open it is compared with the stored row.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // param being a NOT NULL primary key mirrors the entity's @PrimaryKey @NonNull;
                // body may hold NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TopCacheData` (`param` TEXT NOT NULL, `body` TEXT, PRIMARY KEY(`param`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This single master row stores the identity hash that Room reads back to tell
                // whether an existing file matches this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b4e4ea8d1666ff5400ad9a93ed88f063')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // This runs on a destructive migration: the table is dropped first, then every
                // registered callback is told.
                _db.execSQL("DROP TABLE IF EXISTS `TopCacheData`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised and callbacks run, so both
                // can already use the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected shape: param is TEXT, not null, position 1 of the primary key. body
                // is TEXT, nullable, and outside the key (position 0). There are no foreign keys
                // and no indices.
                final HashMap<String, TableInfo.Column> _columnsTopCacheData = new HashMap<String, TableInfo.Column>(2);
                _columnsTopCacheData.put("param", new TableInfo.Column("param", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTopCacheData.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTopCacheData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTopCacheData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTopCacheData = new TableInfo("TopCacheData", _columnsTopCacheData, _foreignKeysTopCacheData, _indicesTopCacheData);
                final TableInfo _existingTopCacheData = TableInfo.read(_db, "TopCacheData");
                // Any difference from the file's real table, such as body stored as NOT NULL,
                // gives a failed result holding both descriptions, which Room reports as an error
                // when opening.
                if (! _infoTopCacheData.equals(_existingTopCacheData)) {
                    return new RoomOpenHelper.ValidationResult(false, "TopCacheData(com.belbevik.core.channeldao.TopCacheData).\n"
                            + " Expected:\n" + _infoTopCacheData + "\n"
                            + " Found:\n" + _existingTopCacheData);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b4e4ea8d1666ff5400ad9a93ed88f063", "f96f8613a20e0eb75c8d3c415c918e07");
        // The helper is given the configured name, so it opens the "top-cache" file chosen in
        // getInstance.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so change notifications cover TopCacheData
        // alone.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TopCacheData");
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread even though the builder allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TopCacheData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete commits, a full WAL checkpoint copies the log into the main file,
            // then VACUUM shrinks it. VACUUM is skipped while an outer transaction is still open,
            // since SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TopCacheDao topCacheDao() {
        // This lock-free path serves every call after the first; the re-check under the lock keeps
        // one DAO per database.
        if (_topCacheDao != null) {
            return _topCacheDao;
        } else {
            synchronized(this) {
                if(_topCacheDao == null) {
                    _topCacheDao = new TopCacheDao_Impl(this);
                }
                return _topCacheDao;
            }
        }
    }
}
