/*
 * Room DAO over the ChannelData table: lists ordered by position, single rows by id, name or type,
 * lists filtered by the like or lock flag, and insert, update and delete.
 */
package com.belbevik.core.channeldao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * The home channels kept on the device.
 */
@Dao
public interface ChannelDao {
    /**
     * REPLACE means inserting a channel whose id already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ChannelData... config);

    @Delete
    void delete(ChannelData config);

    @Update
    void upDate(ChannelData... config);

    @Query("SELECT * FROM ChannelData ORDER BY position")
    List<ChannelData> getAll();

    /**
     * When no row matches, Room returns null for a single-row query.
     */
    @Query("SELECT * from ChannelData where id = :id LIMIT 1")
    ChannelData findChannelById(String id);

    /**
     * catename is not unique, so when names repeat this returns whichever matching row SQLite
     * reads first.
     */
    @Query("SELECT * from ChannelData where catename = :name LIMIT 1")
    ChannelData findChannelByName(String name);

    /**
     * With one boolean, IN works as equality; Room binds true as 1 and false as 0.
     */
    @Query("SELECT * FROM ChannelData WHERE isLike IN (:likes) ORDER BY position")
    List<ChannelData> loadAllIsLike(boolean likes);

    @Query("SELECT * FROM ChannelData WHERE lock IN (:lock) ORDER BY position")
    List<ChannelData> loadAllIsLock(boolean lock);

    @Query("SELECT * from ChannelData where type = :type LIMIT 1")
    ChannelData findChannelByType(String type);
}
