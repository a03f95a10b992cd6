package com.valronia.middleware.dao;

/**
 * Declares no members.
 */
public interface ArticleDao {

}
