/*
 * Declares the lookup, update and insert on the page-one cache table, which is keyed by param.
 */
package com.belbevik.core.channeldao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface TopCacheDao {
    @Query("SELECT * FROM TopCacheData WHERE param = :param LIMIT 1")
    TopCacheData findTopCacheDataByParam(String param);

    @Update
    void upDateTopCache(TopCacheData data);

    /**
     * No conflict strategy is set, so inserting a param that is already stored fails; callers look
     * the row up first and update instead.
     */
    @Insert
    void insertTopCacheData(TopCacheData data);
}
