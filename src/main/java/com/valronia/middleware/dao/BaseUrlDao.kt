package com.valronia.middleware.dao

import androidx.room.Dao
import androidx.room.Query
import com.valronia.middleware.bean.BaseUrlEntry

@Dao
interface BaseUrlDao {
    @Query("SELECT * FROM BaseUrlEntry")
    suspend fun findAllBaseUrl(): List<BaseUrlEntry>
}
