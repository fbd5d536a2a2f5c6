/*
 * Implements ChannelDao by running fixed SQL against the ChannelData table of the given
 * RoomDatabase. The constructor builds three adapters once; each binds a ChannelData's fields to
 * an insert, delete or update statement. The write methods run those adapters inside a transaction
 * that rolls back if binding or execution throws. The read methods bind their argument into a
 * pooled query, read each row's eight columns by name and rebuild ChannelData objects, with
 * booleans stored as 0 or 1. Every read closes its cursor and returns the pooled statement in a
 * finally block.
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

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl implements ChannelDao {
    // Database that every statement and all three adapters run against.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ChannelData> __insertionAdapterOfChannelData;

    // Deletes by id alone; the other fields of the passed object play no part.
    private final EntityDeletionOrUpdateAdapter<ChannelData> __deletionAdapterOfChannelData;

    // Rewrites all eight columns of the row whose id matches. It binds nine values because id
    // appears both in SET and in WHERE.
    private final EntityDeletionOrUpdateAdapter<ChannelData> __updateAdapterOfChannelData;

    // Builds the write adapters once, so each write call reuses the same SQL text and binding
    // code.
    public ChannelDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannelData = new EntityInsertionAdapter<ChannelData>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a primary or unique key is deleted and
                // the new one inserted, so inserting an existing channel again overwrites it
                // instead of throwing.
                return "INSERT OR REPLACE INTO `ChannelData` (`position`,`catename`,`id`,`isLike`,`type`,`param`,`lock`,`allowLoadMore`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelData value) {
                stmt.bindLong(1, value.getPosition());
                // A null string has to go through bindNull, and the column then stores SQL NULL.
                if (value.getCatename() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCatename());
                }
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getId());
                }
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the read
                // methods turn any nonzero value back into true.
                _tmp = value.isLike() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.getType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getType());
                }
                if (value.getParam() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getParam());
                }
                // lock is written as its number as is, so unlike the two boolean columns it can
                // hold values other than 0 and 1.
                stmt.bindLong(7, value.getLock());
                final int _tmp_1;
                _tmp_1 = value.isAllowLoadMore() ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
            }
        };
        this.__deletionAdapterOfChannelData = new EntityDeletionOrUpdateAdapter<ChannelData>(__db) {
            @Override
            public String createQuery() {
                // With a null id the WHERE becomes id = NULL, which SQL never treats as true, so
                // nothing is deleted.
                return "DELETE FROM `ChannelData` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelData value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfChannelData = new EntityDeletionOrUpdateAdapter<ChannelData>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation stop the statement with an error, while an
                // id with no matching row simply updates nothing.
                return "UPDATE OR ABORT `ChannelData` SET `position` = ?,`catename` = ?,`id` = ?,`isLike` = ?,`type` = ?,`param` = ?,`lock` = ?,`allowLoadMore` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelData value) {
                stmt.bindLong(1, value.getPosition());
                if (value.getCatename() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCatename());
                }
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getId());
                }
                final int _tmp;
                _tmp = value.isLike() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.getType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getType());
                }
                if (value.getParam() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getParam());
                }
                stmt.bindLong(7, value.getLock());
                final int _tmp_1;
                _tmp_1 = value.isAllowLoadMore() ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                // This second binding of id fills the WHERE slot, so a row is found by the same id
                // it is set to. Changing an object's id and then updating leaves the row stored
                // under the old id untouched.
                if (value.getId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getId());
                }
            }
        };
    }


    @Override
    public void insertAll(ChannelData... config) {
        // Checks that the call is not made from inside a suspending transaction before opening a
        // blocking one on this thread.
        __db.assertNotSuspendingTransaction();
        // One transaction covers the whole varargs array: if the third of five objects fails, the
        // first two inserts are rolled back as well.
        __db.beginTransaction();
        try {
            __insertionAdapterOfChannelData.insert(config);
            // Marking success before endTransaction is what commits; if insert throws, this line
            // is skipped and endTransaction rolls everything back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(ChannelData config) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of deleted rows, which is dropped here, so deleting an id
            // that is not stored passes silently.
            __deletionAdapterOfChannelData.handle(config);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void upDate(ChannelData... config) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the update statement once per element, and the count of changed
            // rows is not handed back to the caller.
            __updateAdapterOfChannelData.handleMultiple(config);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ChannelData> getAll() {
        // Rows come back sorted by position ascending; rows with equal positions have no defined
        // order between them.
        final String _sql = "SELECT * FROM ChannelData ORDER BY position";
        // Takes a pooled query with zero argument slots, which must be released after use; the
        // finally block does that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread, and this method owns the open cursor until it is
        // closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column is looked up by name instead of by position; a missing column makes this
            // throw rather than read wrong data.
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCatename = CursorUtil.getColumnIndexOrThrow(_cursor, "catename");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
            final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
            final int _cursorIndexOfAllowLoadMore = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLoadMore");
            // The list is sized to the row count up front, and an empty table gives an empty list,
            // never null.
            final List<ChannelData> _result = new ArrayList<ChannelData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ChannelData _item;
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final String _tmpCatename;
                _tmpCatename = _cursor.getString(_cursorIndexOfCatename);
                // Only position and catename go through the constructor; the other six fields are
                // filled in by setters afterwards.
                _item = new ChannelData(_tmpPosition,_tmpCatename);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpLike;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLike);
                // Any nonzero value reads as true: a stored 2 gives true, and only 0 gives false.
                _tmpLike = _tmp != 0;
                _item.setLike(_tmpLike);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpParam;
                _tmpParam = _cursor.getString(_cursorIndexOfParam);
                _item.setParam(_tmpParam);
                final int _tmpLock;
                _tmpLock = _cursor.getInt(_cursorIndexOfLock);
                _item.setLock(_tmpLock);
                final boolean _tmpAllowLoadMore;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAllowLoadMore);
                _tmpAllowLoadMore = _tmp_1 != 0;
                _item.setAllowLoadMore(_tmpAllowLoadMore);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both cleanups run even when a column lookup or read throws, so neither the cursor
            // nor the pooled statement is left open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ChannelData findChannelById(String id) {
        // LIMIT 1 stops at the first match; without ORDER BY, SQLite decides which of several rows
        // with the same id comes back.
        final String _sql = "SELECT * from ChannelData where id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and id = NULL matches no row, so the method then returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCatename = CursorUtil.getColumnIndexOrThrow(_cursor, "catename");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
            final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
            final int _cursorIndexOfAllowLoadMore = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLoadMore");
            final ChannelData _result;
            // moveToFirst fails on an empty result, which is the not-found case and yields null.
            if(_cursor.moveToFirst()) {
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final String _tmpCatename;
                _tmpCatename = _cursor.getString(_cursorIndexOfCatename);
                _result = new ChannelData(_tmpPosition,_tmpCatename);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final boolean _tmpLike;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLike);
                _tmpLike = _tmp != 0;
                _result.setLike(_tmpLike);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpParam;
                _tmpParam = _cursor.getString(_cursorIndexOfParam);
                _result.setParam(_tmpParam);
                final int _tmpLock;
                _tmpLock = _cursor.getInt(_cursorIndexOfLock);
                _result.setLock(_tmpLock);
                final boolean _tmpAllowLoadMore;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAllowLoadMore);
                _tmpAllowLoadMore = _tmp_1 != 0;
                _result.setAllowLoadMore(_tmpAllowLoadMore);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ChannelData findChannelByName(String name) {
        // Matches on catename. If several channels share a name, only one is returned, and SQLite
        // decides which one.
        final String _sql = "SELECT * from ChannelData where catename = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name finds nothing, for the same reason as a null id above.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCatename = CursorUtil.getColumnIndexOrThrow(_cursor, "catename");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
            final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
            final int _cursorIndexOfAllowLoadMore = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLoadMore");
            final ChannelData _result;
            // Reads the first row only; any further matches are already cut off by LIMIT 1.
            if(_cursor.moveToFirst()) {
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final String _tmpCatename;
                _tmpCatename = _cursor.getString(_cursorIndexOfCatename);
                _result = new ChannelData(_tmpPosition,_tmpCatename);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final boolean _tmpLike;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLike);
                _tmpLike = _tmp != 0;
                _result.setLike(_tmpLike);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpParam;
                _tmpParam = _cursor.getString(_cursorIndexOfParam);
                _result.setParam(_tmpParam);
                final int _tmpLock;
                _tmpLock = _cursor.getInt(_cursorIndexOfLock);
                _result.setLock(_tmpLock);
                final boolean _tmpAllowLoadMore;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAllowLoadMore);
                _tmpAllowLoadMore = _tmp_1 != 0;
                _result.setAllowLoadMore(_tmpAllowLoadMore);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ChannelData> loadAllIsLike(boolean likes) {
        // IN with a single bound value behaves as equality: true matches rows with isLike 1, false
        // matches isLike 0, in position order.
        final String _sql = "SELECT * FROM ChannelData WHERE isLike IN (?) ORDER BY position";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = likes ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCatename = CursorUtil.getColumnIndexOrThrow(_cursor, "catename");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
            final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
            final int _cursorIndexOfAllowLoadMore = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLoadMore");
            // Empty when no row matches, never null.
            final List<ChannelData> _result = new ArrayList<ChannelData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ChannelData _item;
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final String _tmpCatename;
                _tmpCatename = _cursor.getString(_cursorIndexOfCatename);
                _item = new ChannelData(_tmpPosition,_tmpCatename);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpLike;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfLike);
                _tmpLike = _tmp_1 != 0;
                _item.setLike(_tmpLike);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpParam;
                _tmpParam = _cursor.getString(_cursorIndexOfParam);
                _item.setParam(_tmpParam);
                final int _tmpLock;
                _tmpLock = _cursor.getInt(_cursorIndexOfLock);
                _item.setLock(_tmpLock);
                final boolean _tmpAllowLoadMore;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfAllowLoadMore);
                _tmpAllowLoadMore = _tmp_2 != 0;
                _item.setAllowLoadMore(_tmpAllowLoadMore);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ChannelData> loadAllIsLock(boolean lock) {
        // lock holds a number, but the argument is boolean and is bound as 1 or 0. So true returns
        // rows with lock equal to 1, false those with 0, and a row with lock 2 is returned by
        // neither call.
        final String _sql = "SELECT * FROM ChannelData WHERE lock IN (?) ORDER BY position";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = lock ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCatename = CursorUtil.getColumnIndexOrThrow(_cursor, "catename");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
            final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
            final int _cursorIndexOfAllowLoadMore = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLoadMore");
            // Sized to the match count; no matching rows gives an empty list.
            final List<ChannelData> _result = new ArrayList<ChannelData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ChannelData _item;
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final String _tmpCatename;
                _tmpCatename = _cursor.getString(_cursorIndexOfCatename);
                _item = new ChannelData(_tmpPosition,_tmpCatename);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpLike;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfLike);
                _tmpLike = _tmp_1 != 0;
                _item.setLike(_tmpLike);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpParam;
                _tmpParam = _cursor.getString(_cursorIndexOfParam);
                _item.setParam(_tmpParam);
                final int _tmpLock;
                _tmpLock = _cursor.getInt(_cursorIndexOfLock);
                _item.setLock(_tmpLock);
                final boolean _tmpAllowLoadMore;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfAllowLoadMore);
                _tmpAllowLoadMore = _tmp_2 != 0;
                _item.setAllowLoadMore(_tmpAllowLoadMore);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ChannelData findChannelByType(String type) {
        // Returns the first row with this type or null; a null type matches nothing, as in the
        // other finders.
        final String _sql = "SELECT * from ChannelData where type = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCatename = CursorUtil.getColumnIndexOrThrow(_cursor, "catename");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
            final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
            final int _cursorIndexOfAllowLoadMore = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLoadMore");
            final ChannelData _result;
            if(_cursor.moveToFirst()) {
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final String _tmpCatename;
                _tmpCatename = _cursor.getString(_cursorIndexOfCatename);
                _result = new ChannelData(_tmpPosition,_tmpCatename);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final boolean _tmpLike;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLike);
                _tmpLike = _tmp != 0;
                _result.setLike(_tmpLike);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpParam;
                _tmpParam = _cursor.getString(_cursorIndexOfParam);
                _result.setParam(_tmpParam);
                final int _tmpLock;
                _tmpLock = _cursor.getInt(_cursorIndexOfLock);
                _result.setLock(_tmpLock);
                final boolean _tmpAllowLoadMore;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAllowLoadMore);
                _tmpAllowLoadMore = _tmp_1 != 0;
                _result.setAllowLoadMore(_tmpAllowLoadMore);
            } else {
                // No row has this type, so null is returned and callers must check for it.
                _result = null;
            }
            return _result;
        } finally {
            // As in every read, the cursor is closed and the pooled statement returned whether or
            // not reading succeeded.
            _cursor.close();
            _statement.release();
        }
    }
}
