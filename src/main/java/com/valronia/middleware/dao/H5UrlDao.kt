/*
 * Room DAO for stored H5 page URLs, each with a type. Both reads filter by type, one as a
 * suspending list and one as a Cursor the caller closes, and the writes come from EntryDao.
 */
package com.valronia.middleware.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import com.valronia.middleware.bean.H5UrlEntry

@Dao
interface H5UrlDao : EntryDao<H5UrlEntry> {
    /** The entries of one page type: 0 the main H5 app, 1 the equity page, 2 and up the tabs. */
    @Query("SELECT * FROM H5UrlEntry WHERE type = :type")
    suspend fun findAllUrl(type: Int): List<H5UrlEntry>

    /** The entries of one page type, for the suggestion list; runs on the caller's thread. */
    @Query("SELECT * FROM H5UrlEntry WHERE type = :type")
    fun findUrls(type: Int): Cursor
}
