/*
 * Room generates these methods for each DAO: insert returns the new row id and update returns the
 * number of rows changed.
 */
package com.valronia.middleware.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

/** Writing one entry of a table; the address DAOs share it. */
interface EntryDao<T> {
    @Insert
    suspend fun insert(entry: T): Long

    @Update
    suspend fun update(entry: T): Int

    @Delete
    suspend fun delByEntity(entry: T)
}
