package com.valronia.middleware.utils;

import androidx.room.RoomDatabase;

import com.valronia.middleware.dao.ArticleDao;
import com.valronia.middleware.dao.BaseUrlDao;
import com.valronia.middleware.dao.FileUrlDao;
import com.valronia.middleware.dao.H5UrlDao;

/**
 * Room supplies the concrete class. Each abstract getter returns the DAO for its table.
 */
public abstract class Database extends RoomDatabase {

    public abstract BaseUrlDao getBaseUrlDao();

    public abstract H5UrlDao getH5UrlDao();

    public abstract FileUrlDao getFileUrlDao();

    public abstract ArticleDao getArticleDao();
}
