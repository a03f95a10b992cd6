package com.valronia.middleware.dao

import androidx.room.Dao
import androidx.room.Query
import com.valronia.middleware.bean.FileUrlEntry

@Dao
interface FileUrlDao {
    @Query("SELECT * FROM FileUrlEntry")
    suspend fun findAllUrl(): List<FileUrlEntry>
}
