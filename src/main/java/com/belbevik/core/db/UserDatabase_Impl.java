/*
 * Supplies the concrete Room database behind UserDatabase. createOpenHelper gives Room an open
 * callback that creates, drops, validates and opens the UserEntity and BrowseRecordEntity tables,
 * and Room runs it when the SQLite file is opened. The invalidation tracker watches the same two
 * tables so observers learn of writes. Each DAO getter builds its DAO on first use and then keeps
 * sharing it, and clearAllTables empties both tables in one transaction. The table SQL, the column
 * maps in onValidateSchema and the entity classes must stay in step, or opening fails validation.
 */
package com.belbevik.core.db;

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
  * Room implementation of UserDatabase, written in the form Room generates.
  */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
    // Cached DAO, created by the first call of getUserDao. It is volatile so that the unlocked
    // first check sees a fully built object published by another thread.
    private volatile UserDao _userDao;

    private volatile BrowseRecordDao _browseRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) carries the schema version, which must match the @Database version. The two
        // strings after the delegate are the identity hash and its legacy form, which
        // RoomOpenHelper checks against room_master_table on open; if they differ, the schema
        // changed without a version bump.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns follow the entity fields. Java primitives (int, long, boolean) become
                // INTEGER NOT NULL and Strings become nullable TEXT, so the boolean flags are
                // stored as 0 or 1.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` INTEGER NOT NULL, `token` TEXT, `memberToken` TEXT, `avatar` TEXT, `orgid` TEXT, `openid` TEXT, `nickname` TEXT, `groupid` TEXT, `needPassword` INTEGER NOT NULL, `islock` INTEGER NOT NULL, `isslient` INTEGER NOT NULL, `has_set_invite` TEXT, `invite_code` TEXT, `invite_url` TEXT, `phone` TEXT, `password` TEXT, PRIMARY KEY(`id`))");
                // Unlike UserEntity, id here is AUTOINCREMENT because the entity asks for
                // autoGenerate. Inserting a record whose id is 0 therefore lets SQLite assign the
                // next id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BrowseRecordEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `articleId` TEXT, `type` TEXT, `opentype` TEXT, `title` TEXT, `publish_at_time` INTEGER NOT NULL, `browse_time` INTEGER NOT NULL)");
                // room_master_table keeps the identity hash in a single row. The INSERT OR REPLACE
                // writes the same hash the RoomOpenHelper constructor below receives, so the next
                // open finds a match.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f0b7c3e2a9d41c68e1f4b7a90d2c3e1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when a destructive migration wipes the schema. After both tables are
                // dropped, each registered callback, if a callback list exists, is told of it.
                _db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `BrowseRecordEntity`");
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
                // The open database is stored and the invalidation tracker set up before the user
                // callbacks run, so a callback that queries or observes tables already has a
                // working database.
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
                // A standard pre-migration step that removes FTS sync triggers; this database
                // declares no FTS entity.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds in the file. The first mismatch returns an invalid result carrying both
                // descriptions, and Room raises that as an error on open.
                final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(16);
                // Column arguments are name, type, notNull, primary-key position (1 for the single
                // key column, 0 otherwise) and default value. The 16 entries match the 16
                // persisted fields; the @Ignore menu list has no entry.
                _columnsUserEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("memberToken", new TableInfo.Column("memberToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("orgid", new TableInfo.Column("orgid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("openid", new TableInfo.Column("openid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("groupid", new TableInfo.Column("groupid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("needPassword", new TableInfo.Column("needPassword", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("islock", new TableInfo.Column("islock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("isslient", new TableInfo.Column("isslient", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("has_set_invite", new TableInfo.Column("has_set_invite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("invite_code", new TableInfo.Column("invite_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("invite_url", new TableInfo.Column("invite_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
                final TableInfo _existingUserEntity = TableInfo.read(_db, "UserEntity");
                // TableInfo.equals compares columns, foreign keys and indices. An added field or a
                // changed nullability in UserEntity without a new version therefore fails
                // validation here.
                if (! _infoUserEntity.equals(_existingUserEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserEntity(com.belbevik.core.entity.UserEntity).\n"
                                    + " Expected:\n" + _infoUserEntity + "\n"
                                    + " Found:\n" + _existingUserEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsBrowseRecordEntity = new HashMap<String, TableInfo.Column>(7);
                _columnsBrowseRecordEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowseRecordEntity.put("articleId", new TableInfo.Column("articleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowseRecordEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowseRecordEntity.put("opentype", new TableInfo.Column("opentype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowseRecordEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowseRecordEntity.put("publish_at_time", new TableInfo.Column("publish_at_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowseRecordEntity.put("browse_time", new TableInfo.Column("browse_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBrowseRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBrowseRecordEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBrowseRecordEntity = new TableInfo("BrowseRecordEntity", _columnsBrowseRecordEntity, _foreignKeysBrowseRecordEntity, _indicesBrowseRecordEntity);
                final TableInfo _existingBrowseRecordEntity = TableInfo.read(_db, "BrowseRecordEntity");
                // BrowseRecordEntity is checked only after UserEntity passes, so one error message
                // names one table.
                if (! _infoBrowseRecordEntity.equals(_existingBrowseRecordEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "BrowseRecordEntity(com.belbevik.core.entity.BrowseRecordEntity).\n"
                                    + " Expected:\n" + _infoBrowseRecordEntity + "\n"
                                    + " Found:\n" + _existingBrowseRecordEntity);
                }
                // Both tables matched, so the open goes on.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5f0b7c3e2a9d41c68e1f4b7a90d2c3e1", "1e3c2d09a7b4f1e86c14d9a2e3c7b0f5");
        // The file name comes from configuration.name, which getInstance sets to user-database,
        // and the helper comes from the builder's factory.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps stay empty and only the two
        // entity tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEntity","BrowseRecordEntity");
    }

    @Override
    public void clearAllTables() {
        // Room's main-thread check, governed by the builder's allowMainThreadQueries setting.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs run in one transaction, so either both tables are emptied or, if an
            // exception occurs, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `UserEntity`");
            _db.execSQL("DELETE FROM `BrowseRecordEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, the WAL checkpoint moves the changes into the main file.
            // VACUUM, which SQLite refuses inside a transaction, runs only when no outer
            // transaction is still open and reclaims the freed space.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UserDao getUserDao() {
        // Takes the fast path without locking once the DAO exists. The second null check under the
        // lock stops two racing threads from each building a UserDao_Impl.
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                if(_userDao == null) {
                    _userDao = new UserDao_Impl(this);
                }
                return _userDao;
            }
        }
    }

    @Override
    public BrowseRecordDao getRecordDao() {
        // Same double-checked pattern as getUserDao, locking on this database object, so both DAOs
        // share one monitor.
        if (_browseRecordDao != null) {
            return _browseRecordDao;
        } else {
            synchronized(this) {
                if(_browseRecordDao == null) {
                    _browseRecordDao = new BrowseRecordDao_Impl(this);
                }
                return _browseRecordDao;
            }
        }
    }
}
