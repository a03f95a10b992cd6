/*
 * Lazily caches the Gson from GsonFactory for parsing, and builds generic List and HashMap types
 * that plain class literals cannot express.
 */
package com.velrovan.mvvmfast.utils;

import com.velrovan.mvvmfast.gson.GsonFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class GsonUtil {

    private static Gson gson;

    private static Gson create() {
        return GsonFactory.getSingletonGson();
    }

    /**
     * Synchronized so that concurrent first calls do not race on the null check.
     */
    public static synchronized Gson gson() {
        if (gson == null) {
            gson = create();
        }
        return gson;
    }

    public static <T> T fromJson(String json, Type type) {
        return gson().fromJson(json, type);
    }

    /**
     * Example: getListType(String.class) gives the Type for List<String>, which fromJson can use
     * to parse a JSON array.
     */
    public static Type getListType(Type elementType) {
        return TypeToken.getParameterized(List.class, elementType).getType();
    }

    public static Type getHashMapType(Type elementType1, Type elementType2) {
        return TypeToken.getParameterized(HashMap.class, elementType1, elementType2).getType();
    }

}
