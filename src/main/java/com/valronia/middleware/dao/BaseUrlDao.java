package com.valronia.middleware.dao;

/**
 * Declares no members. BaseUrlDao_Impl adds its own methods.
 */
public interface BaseUrlDao {

}
