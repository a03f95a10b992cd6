package com.valronia.middleware.dao;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface H5UrlDao
{
}
