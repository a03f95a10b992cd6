/*
 * A Room DAO interface that declares no query methods.
 */
package com.valronia.middleware.dao

import androidx.room.Dao

@Dao
interface ArticleDao
