/*
 * Room data access for the stored user. queryUser reads a single row, the insert replaces on
 * conflict, and deleteAll clears the table; UserDao_Impl carries these out.
 */
package com.belbevik.core.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.belbevik.core.entity.UserEntity;

@Dao
public interface UserDao {

    @Query("SELECT * FROM UserEntity LIMIT 1")
    UserEntity queryUser();

    @Delete
    void delete(UserEntity user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUsers(UserEntity... users);

    @Update
    void updateUser(UserEntity user);

    @Query("DELETE FROM UserEntity")
    void deleteAll();
}
