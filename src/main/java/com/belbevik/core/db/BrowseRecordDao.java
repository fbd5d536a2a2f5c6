/*
 * Room data access for browse records: one insert, and one query that lists every record with the
 * newest browse time first.
 */
package com.belbevik.core.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.belbevik.core.entity.BrowseRecordEntity;

import java.util.List;

@Dao
public interface BrowseRecordDao {

    @Insert
    void insert(BrowseRecordEntity record);

    @Query("SELECT * FROM BrowseRecordEntity ORDER BY browse_time DESC, id DESC")
    List<BrowseRecordEntity> queryAll();
}
