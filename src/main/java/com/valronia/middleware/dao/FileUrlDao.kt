/*
 * Room DAO for stored file URLs with EntryDao's writes. It gives the same rows as a suspending
 * list or as a Cursor that the caller closes.
 */
package com.valronia.middleware.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import com.valronia.middleware.bean.FileUrlEntry

@Dao
interface FileUrlDao : EntryDao<FileUrlEntry> {
    @Query("SELECT * FROM FileUrlEntry")
    suspend fun findAllUrl(): List<FileUrlEntry>

    /** Every stored entry, for the suggestion list; runs on the caller's thread. */
    @Query("SELECT * FROM FileUrlEntry")
    fun findUrls(): Cursor
}
