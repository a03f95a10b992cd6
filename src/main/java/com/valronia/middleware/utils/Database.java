/*
 * Declares the Room database that holds base-URL, H5-URL, file-URL and article tables. It exposes
 * one DAO per table, and Room generates the implementations.
 */
package com.valronia.middleware.utils;

import androidx.room.RoomDatabase;

import com.valronia.middleware.bean.ArticleEntry;
import com.valronia.middleware.bean.BaseUrlEntry;
import com.valronia.middleware.bean.FileUrlEntry;
import com.valronia.middleware.bean.H5UrlEntry;
import com.valronia.middleware.dao.ArticleDao;
import com.valronia.middleware.dao.BaseUrlDao;
import com.valronia.middleware.dao.FileUrlDao;
import com.valronia.middleware.dao.H5UrlDao;

/**
 * Any change to these entities needs a higher version and a migration, or Room will refuse to open
 * an existing version-1 database.
 */
@androidx.room.Database(entities = {BaseUrlEntry.class, H5UrlEntry.class, FileUrlEntry.class, ArticleEntry.class}, version = 1, exportSchema = false)
public abstract class Database extends RoomDatabase {

    public abstract BaseUrlDao getBaseUrlDao();

    public abstract H5UrlDao getH5UrlDao();

    public abstract FileUrlDao getFileUrlDao();

    public abstract ArticleDao getArticleDao();
}
