/*
 * Keeps one default-configured Gson, built when the class loads and shared by every caller; Gson
 * instances are thread-safe.
 */
package com.velrovan.mvvmfast.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson instance the app parses and writes JSON with.
 */
public final class GsonFactory {
    private static final Gson SINGLETON_GSON = new GsonBuilder().create();

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        return SINGLETON_GSON;
    }
}
