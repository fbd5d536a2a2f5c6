/*
 * Runs the cache DAO on Room's SQLite statements. The constructor builds two adapters once; each
 * holds its SQL and binds a TopCacheData's param and body into it. Each write method calls one
 * adapter between begin and end of a transaction. The lookup binds its argument into a pooled
 * query, reads at most one row and maps it back into a TopCacheData.
 */
package com.belbevik.core.channeldao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for TopCacheData. Each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopCacheDao_Impl implements TopCacheDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TopCacheData> __insertionAdapterOfTopCacheData;

    private final EntityDeletionOrUpdateAdapter<TopCacheData> __updateAdapterOfTopCacheData;

    public TopCacheDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTopCacheData = new EntityInsertionAdapter<TopCacheData>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a second insert with an existing param fail with a constraint
                // error instead of replacing the row.
                return "INSERT OR ABORT INTO `TopCacheData` (`param`,`body`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TopCacheData value) {
                // Each field is checked so that a null value is written as SQL NULL instead of
                // being passed to bindString.
                if (value.getParam() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getParam());
                }
                if (value.getBody() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBody());
                }
            }
        };
        this.__updateAdapterOfTopCacheData = new EntityDeletionOrUpdateAdapter<TopCacheData>(__db) {
            @Override
            public String createQuery() {
                // The param is both set and matched, so only body changes in practice. If no row
                // has that param, nothing is written and no error is raised.
                return "UPDATE OR ABORT `TopCacheData` SET `param` = ?,`body` = ? WHERE `param` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TopCacheData value) {
                if (value.getParam() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getParam());
                }
                if (value.getBody() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBody());
                }
                // The third slot fills the WHERE clause with the same param as slot 1, so the
                // update targets the row the entity came from.
                if (value.getParam() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getParam());
                }
            }
        };
    }

    @Override
    public void insertTopCacheData(TopCacheData data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTopCacheData.insert(data);
            // The transaction commits only if this line is reached; if the insert throws, the
            // finally block still ends the transaction and it rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void upDateTopCache(TopCacheData data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle updates the single entity by its key; the count of changed rows it returns is
            // dropped here.
            __updateAdapterOfTopCacheData.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public TopCacheData findTopCacheDataByParam(String param) {
        final String _sql = "SELECT * FROM TopCacheData WHERE param = ? LIMIT 1";
        // The statement is taken from Room's shared pool, sized for one argument, and release in
        // the finally block returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null param binds SQL NULL, and "param = NULL" matches no row, so the method then
        // returns null.
        if (param == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, param);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name before any row is read; a missing column throws
            // instead of returning wrong data.
            final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final TopCacheData _result;
            // LIMIT 1 leaves at most one row. An empty cursor gives null, which callers must read
            // as "nothing cached for this param".
            if(_cursor.moveToFirst()) {
                final String _tmpParam;
                _tmpParam = _cursor.getString(_cursorIndexOfParam);
                final String _tmpBody;
                _tmpBody = _cursor.getString(_cursorIndexOfBody);
                _result = new TopCacheData(_tmpParam,_tmpBody);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement is released on every path, including an
            // exception while reading.
            _cursor.close();
            _statement.release();
        }
    }
}
