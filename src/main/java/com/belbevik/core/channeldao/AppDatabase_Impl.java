/*
 * Gives Room the concrete database for AppDatabase at schema version 3. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, opens and validates the single ChannelData table,
 * and checks the stored identity hash against the expected one. The InvalidationTracker watches
 * ChannelData so observed queries are told about writes. ChannelDao returns one DAO built on first
 * use. clearAllTables empties the table in a transaction and then compacts the file.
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
 * Room database for AppDatabase (version 3): one table, ChannelData.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // volatile, so the double-checked creation in ChannelDao publishes a fully built DAO to other
    // threads.
    private volatile ChannelDao _channelDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 3 is compared with the file's version; an older file goes through
        // migrations or, if destructive fallback is allowed, dropAllTables followed by
        // createAllTables. The two strings after the delegate are the identity hash and the legacy
        // hash that RoomOpenHelper checks on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is the TEXT primary key and is NOT NULL, so two rows cannot share an id;
                // booleans and ints are stored as INTEGER NOT NULL. onValidateSchema below expects
                // exactly this shape, so a column change must be made in both places.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelData` (`position` INTEGER NOT NULL, `catename` TEXT, `id` TEXT NOT NULL, `isLike` INTEGER NOT NULL, `type` TEXT, `param` TEXT, `lock` INTEGER NOT NULL, `allowLoadMore` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with id 42 stores the identity hash; on open Room compares it with the
                // expected hash, and a mismatch means the schema changed without a version change.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c11d9058a774729c0495d656343f6c03')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After the table is dropped, every registered callback gets
                // onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `ChannelData`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the file is newly created, after createAllTables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before the tracker is set up, because the tracker works on
                // the open database.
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
                // This is Room's standard step before migrating; ChannelData has no FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives the name, type, not-null flag and position in the primary key;
                // for example, id is not null with key position 1, and 0 marks a column outside
                // the key.
                final HashMap<String, TableInfo.Column> _columnsChannelData = new HashMap<String, TableInfo.Column>(8);
                _columnsChannelData.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannelData.put("catename", new TableInfo.Column("catename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannelData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannelData.put("isLike", new TableInfo.Column("isLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannelData.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannelData.put("param", new TableInfo.Column("param", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannelData.put("lock", new TableInfo.Column("lock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannelData.put("allowLoadMore", new TableInfo.Column("allowLoadMore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChannelData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChannelData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChannelData = new TableInfo("ChannelData", _columnsChannelData, _foreignKeysChannelData, _indicesChannelData);
                final TableInfo _existingChannelData = TableInfo.read(_db, "ChannelData");
                // Any difference in columns, keys or indexes yields an invalid result that carries
                // both the expected and the found table info, and Room refuses to open the
                // database.
                if (! _infoChannelData.equals(_existingChannelData)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChannelData(com.belbevik.core.channeldao.ChannelData).\n"
                            + " Expected:\n" + _infoChannelData + "\n"
                            + " Found:\n" + _existingChannelData);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c11d9058a774729c0495d656343f6c03", "a3b1d2f6e8c04f1b9d7e5a2c6b8f0e14");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder's configuration and opens the file named
        // configuration.name with the callback above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only ChannelData is observed; there are no shadow tables and no views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChannelData");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because deleting and vacuuming block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Uses DELETE rather than DROP, so the schema and the identity row stay in place.
            _db.execSQL("DELETE FROM `ChannelData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint moves the write-ahead log into the main file before compacting.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction is open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ChannelDao ChannelDao() {
        // The fast path skips the lock; the re-check inside synchronized stops two racing threads
        // from building two DAOs.
        if (_channelDao != null) {
            return _channelDao;
        } else {
            synchronized(this) {
                if(_channelDao == null) {
                    _channelDao = new ChannelDao_Impl(this);
                }
                return _channelDao;
            }
        }
    }
}
