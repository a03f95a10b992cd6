/*
 * Opens the Room database once, on first access, running queries on the shared IO executor and
 * dropping the data when there is no migration for a schema change.
 */
package com.valronia.middleware.utils

import androidx.room.Room
import com.velrovan.mvvmfast.utils.ContextUtil
import com.valronia.middleware.extend.ioThreadExecutor

val database by lazy {
    val builder = Room.databaseBuilder(ContextUtil.getContext(), Database::class.java, "xiaohui.db")
        .fallbackToDestructiveMigration()
        .setQueryExecutor(ioThreadExecutor)
    builder.build()
}
