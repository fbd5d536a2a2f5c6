/*
 * Implements UserDao on a RoomDatabase with three entity adapters and one shared statement, all
 * built once in the constructor. Inserts replace a clashing row, update and delete match on id,
 * deleteAll empties the table, and queryUser maps the first row to a UserEntity or returns null.
 * Each write runs in its own transaction, which commits only after the statement succeeds. The
 * sixteen columns must keep the same order in the insert, the update and the cursor mapping.
 */
package com.belbevik.core.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belbevik.core.entity.UserEntity;

/**
 * Room DAO for UserEntity, written in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
    private final RoomDatabase __db;

    // Carries the INSERT OR REPLACE text and the binding of all sixteen fields; it is reused for
    // every user passed to insertUsers.
    private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

    // Binds only the id, so delete ignores every other field of the entity it is given.
    private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

    // Rewrites every column of the row whose id matches the entity's id.
    private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

    // One compiled DELETE kept for reuse; acquire hands it out and release takes it back.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Built here once and reused for every insert; each call acquires the compiled statement,
        // binds the entity and executes it.
        this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a uniqueness constraint is deleted and
                // the new one is written in its place. With id as the key, saving the same user
                // again overwrites the earlier row instead of failing.
                return "INSERT OR REPLACE INTO `UserEntity` (`id`,`token`,`memberToken`,`avatar`,`orgid`,`openid`,`nickname`,`groupid`,`needPassword`,`islock`,`isslient`,`has_set_invite`,`invite_code`,`invite_url`,`phone`,`password`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                // Unlike BrowseRecordDao_Impl, there is no nullif here, so an id of 0 is written
                // as 0.
                stmt.bindLong(1, value.getId());
                // Each nullable string gets bindNull when it is null, since bindString is never
                // given null; positions follow the column list above.
                if (value.getToken() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getToken());
                }
                if (value.getMemberToken() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMemberToken());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatar());
                }
                if (value.getOrgid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getOrgid());
                }
                if (value.getOpenid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOpenid());
                }
                if (value.getNickname() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNickname());
                }
                if (value.getGroupid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGroupid());
                }
                final int _tmp;
                // Booleans are stored as 1 or 0: a user with needPassword true and islock false
                // binds 1 at position 9 and 0 at position 10.
                _tmp = value.isNeedPassword() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isIslock() ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isIsslient() ? 1 : 0;
                stmt.bindLong(11, _tmp_2);
                // The invite, phone and password strings follow the same null rule at positions 12
                // to 16.
                if (value.getHas_set_invite() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getHas_set_invite());
                }
                if (value.getInvite_code() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getInvite_code());
                }
                if (value.getInvite_url() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getInvite_url());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPhone());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getPassword());
                }
            }
        };
        this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
            @Override
            public String createQuery() {
                // A user whose id matches no row deletes nothing and raises no error.
                return "DELETE FROM `UserEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure, such as a unique value already held by
                // another row, fail the statement and so the surrounding transaction.
                return "UPDATE OR ABORT `UserEntity` SET `id` = ?,`token` = ?,`memberToken` = ?,`avatar` = ?,`orgid` = ?,`openid` = ?,`nickname` = ?,`groupid` = ?,`needPassword` = ?,`islock` = ?,`isslient` = ?,`has_set_invite` = ?,`invite_code` = ?,`invite_url` = ?,`phone` = ?,`password` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                // Position 1 sets the id column and position 17, bound from the same getter,
                // selects the row, so an update never changes a user's id.
                stmt.bindLong(1, value.getId());
                if (value.getToken() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getToken());
                }
                if (value.getMemberToken() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMemberToken());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatar());
                }
                if (value.getOrgid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getOrgid());
                }
                if (value.getOpenid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOpenid());
                }
                if (value.getNickname() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNickname());
                }
                if (value.getGroupid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGroupid());
                }
                // The booleans use the same 1-or-0 encoding as the insert, at positions 9 to 11.
                final int _tmp;
                _tmp = value.isNeedPassword() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isIslock() ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isIsslient() ? 1 : 0;
                stmt.bindLong(11, _tmp_2);
                if (value.getHas_set_invite() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getHas_set_invite());
                }
                if (value.getInvite_code() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getInvite_code());
                }
                if (value.getInvite_url() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getInvite_url());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPhone());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getPassword());
                }
                // When no row has this id, the update changes nothing and reports no error.
                stmt.bindLong(17, value.getId());
            }
        };
        // A shared statement fits here because the SQL takes no arguments, so it can be compiled
        // once and rerun.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause: every row is removed, not only the current user's.
                final String _query = "DELETE FROM UserEntity";
                return _query;
            }
        };
    }

    @Override
    public void insertUsers(UserEntity... users) {
        // Throws at once when called from a coroutine that inherited a suspending Room transaction
        // from another thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All given users are written in one transaction, so a failure on any of them undoes
            // the earlier ones; with no arguments, the transaction commits nothing.
            __insertionAdapterOfUserEntity.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, the transaction ends in a rollback, so an
            // exception during the insert leaves the table as it was.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(UserEntity user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows removed, which this void method discards.
            __deletionAdapterOfUserEntity.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUser(UserEntity user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected row count from handle is dropped as well, so a caller cannot tell a
            // missed id from a real update.
            __updateAdapterOfUserEntity.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens, and the finally block returns it
        // even when the delete throws, so later calls can reuse the same compiled statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The row count returned by executeUpdateDelete is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, so the statement stays held until the transaction is
            // closed.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public UserEntity queryUser() {
        // LIMIT 1 with no ORDER BY means that if several users are stored, the query does not fix
        // which row comes back.
        final String _sql = "SELECT * FROM UserEntity LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is read directly rather than copied; the finally block closes it and returns
        // the pooled query object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every column index is resolved before any reading, and a missing column throws here,
            // before any entity is built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfMemberToken = CursorUtil.getColumnIndexOrThrow(_cursor, "memberToken");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfOrgid = CursorUtil.getColumnIndexOrThrow(_cursor, "orgid");
            final int _cursorIndexOfOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "openid");
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
            final int _cursorIndexOfGroupid = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
            final int _cursorIndexOfNeedPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "needPassword");
            final int _cursorIndexOfIslock = CursorUtil.getColumnIndexOrThrow(_cursor, "islock");
            final int _cursorIndexOfIsslient = CursorUtil.getColumnIndexOrThrow(_cursor, "isslient");
            final int _cursorIndexOfHas_set_invite = CursorUtil.getColumnIndexOrThrow(_cursor, "has_set_invite");
            final int _cursorIndexOfInvite_code = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_code");
            final int _cursorIndexOfInvite_url = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_url");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final UserEntity _result;
            // moveToFirst is false on an empty table, which makes queryUser return null rather
            // than an empty entity.
            if(_cursor.moveToFirst()) {
                _result = new UserEntity();
                final int _tmpId;
                // Read as an int, the type setId takes.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                _result.setToken(_tmpToken);
                final String _tmpMemberToken;
                _tmpMemberToken = _cursor.getString(_cursorIndexOfMemberToken);
                _result.setMemberToken(_tmpMemberToken);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _result.setAvatar(_tmpAvatar);
                final String _tmpOrgid;
                _tmpOrgid = _cursor.getString(_cursorIndexOfOrgid);
                _result.setOrgid(_tmpOrgid);
                final String _tmpOpenid;
                _tmpOpenid = _cursor.getString(_cursorIndexOfOpenid);
                _result.setOpenid(_tmpOpenid);
                final String _tmpNickname;
                _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                _result.setNickname(_tmpNickname);
                final String _tmpGroupid;
                _tmpGroupid = _cursor.getString(_cursorIndexOfGroupid);
                _result.setGroupid(_tmpGroupid);
                final boolean _tmpNeedPassword;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNeedPassword);
                // Any non-zero stored value reads back as true, so 1 and 2 both give true; only 0
                // gives false.
                _tmpNeedPassword = _tmp != 0;
                _result.setNeedPassword(_tmpNeedPassword);
                final boolean _tmpIslock;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIslock);
                _tmpIslock = _tmp_1 != 0;
                _result.setIslock(_tmpIslock);
                final boolean _tmpIsslient;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsslient);
                _tmpIsslient = _tmp_2 != 0;
                _result.setIsslient(_tmpIsslient);
                final String _tmpHas_set_invite;
                _tmpHas_set_invite = _cursor.getString(_cursorIndexOfHas_set_invite);
                _result.setHas_set_invite(_tmpHas_set_invite);
                final String _tmpInvite_code;
                _tmpInvite_code = _cursor.getString(_cursorIndexOfInvite_code);
                _result.setInvite_code(_tmpInvite_code);
                final String _tmpInvite_url;
                _tmpInvite_url = _cursor.getString(_cursorIndexOfInvite_url);
                _result.setInvite_url(_tmpInvite_url);
                final String _tmpPhone;
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                _result.setPhone(_tmpPhone);
                final String _tmpPassword;
                // A NULL column comes back from getString as null, so unset strings survive the
                // round trip as null.
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                _result.setPassword(_tmpPassword);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // release puts the query object back in Room's pool, so it must not be used after this
            // point.
            _statement.release();
        }
    }
}
