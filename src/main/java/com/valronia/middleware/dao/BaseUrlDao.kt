/*
 * Room DAO for stored base URLs with the writes of EntryDao. findAllBaseUrl suspends, and findUrls
 * returns a Cursor that the caller must close.
 */
package com.valronia.middleware.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import com.valronia.middleware.bean.BaseUrlEntry

@Dao
interface BaseUrlDao : EntryDao<BaseUrlEntry> {
    @Query("SELECT * FROM BaseUrlEntry")
    suspend fun findAllBaseUrl(): List<BaseUrlEntry>

    /** Every stored entry, for the suggestion list; runs on the caller's thread. */
    @Query("SELECT * FROM BaseUrlEntry")
    fun findUrls(): Cursor
}
