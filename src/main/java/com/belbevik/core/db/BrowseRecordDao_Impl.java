/*
 * Implements BrowseRecordDao on a RoomDatabase. insert binds an entity's seven columns into a
 * prepared INSERT and runs it inside a transaction, while queryAll runs the ordered SELECT and
 * copies each cursor row into a new entity. The column names and bind positions in both paths must
 * match each other and the table's schema.
 */
package com.belbevik.core.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belbevik.core.entity.BrowseRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for BrowseRecordEntity, written in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BrowseRecordDao_Impl implements BrowseRecordDao {
    private final RoomDatabase __db;

    // Holds the insert SQL and the binding of entity fields to its placeholders; it is built once
    // in the constructor and reused for each insert.
    private final EntityInsertionAdapter<BrowseRecordEntity> __insertionAdapterOfBrowseRecordEntity;

    public BrowseRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBrowseRecordEntity = new EntityInsertionAdapter<BrowseRecordEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a record whose id is still 0 is
                // written without one and the key is left to the database. A non-zero id is
                // written as given, and OR ABORT makes a clash fail the statement.
                return "INSERT OR ABORT INTO `BrowseRecordEntity` (`id`,`articleId`,`type`,`opentype`,`title`,`publish_at_time`,`browse_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BrowseRecordEntity value) {
                stmt.bindLong(1, value.getId());
                // A nullable string must be bound with bindNull; bindString is never given null.
                if (value.getArticleId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getArticleId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }
                if (value.getOpentype() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getOpentype());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                // Both times are bound as longs, and positions 1 to 7 follow the column list of
                // the INSERT text.
                stmt.bindLong(6, value.getPublish_at_time());
                stmt.bindLong(7, value.getBrowse_time());
            }
        };
    }

    @Override
    public void insert(BrowseRecordEntity record) {
        // Room's check against blocking calls made from a coroutine that inherited a suspending
        // transaction but is not on that transaction's thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBrowseRecordEntity.insert(record);
            // This line is reached only when the insert did not throw; otherwise endTransaction in
            // the finally block rolls the row back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<BrowseRecordEntity> queryAll() {
        // Ties on browse_time go to the higher id first: ids 1 and 2 both at time 100, plus id 3
        // at time 90, come back as 2, 1, 3.
        final String _sql = "SELECT * FROM BrowseRecordEntity ORDER BY browse_time DESC, id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs without copying the cursor and without a cancellation signal; the finally block
        // below closes the cursor and returns the pooled query whatever happens.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if its column is missing, so a renamed column fails here instead
            // of reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfOpentype = CursorUtil.getColumnIndexOrThrow(_cursor, "opentype");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPublish_at_time = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_at_time");
            final int _cursorIndexOfBrowse_time = CursorUtil.getColumnIndexOrThrow(_cursor, "browse_time");
            // An empty table gives an empty list, never null.
            final List<BrowseRecordEntity> _result = new ArrayList<BrowseRecordEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BrowseRecordEntity _item;
                _item = new BrowseRecordEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpArticleId;
                _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                _item.setArticleId(_tmpArticleId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpOpentype;
                _tmpOpentype = _cursor.getString(_cursorIndexOfOpentype);
                _item.setOpentype(_tmpOpentype);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final long _tmpPublish_at_time;
                // A NULL time comes back from getLong as 0, while a NULL string stays null.
                _tmpPublish_at_time = _cursor.getLong(_cursorIndexOfPublish_at_time);
                _item.setPublish_at_time(_tmpPublish_at_time);
                final long _tmpBrowse_time;
                _tmpBrowse_time = _cursor.getLong(_cursorIndexOfBrowse_time);
                _item.setBrowse_time(_tmpBrowse_time);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
