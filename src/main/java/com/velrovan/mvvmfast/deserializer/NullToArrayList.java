/*
 * Gson deserializer for string lists that gives an empty ArrayList when the JSON value is missing,
 * null or an empty string, and parses every other value as a list of strings.
 */
package com.velrovan.mvvmfast.deserializer;

import com.velrovan.mvvmfast.utils.GsonUtil;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NullToArrayList implements JsonDeserializer<ArrayList<String>> {

    public NullToArrayList() {

    }

    @Override
    public ArrayList<String> deserialize(JsonElement json,  Type typeOfT, JsonDeserializationContext context)  {
        // A JSON null prints as null and an empty JSON string prints as two quote marks, so either
        // gives a new empty list instead of a null field.
        if (json == null || json.toString().length() <= 0 || Intrinsics.areEqual(json.toString(), "null") || Intrinsics.areEqual(json.toString(), "\"\"")) {
            //json is missing, empty or a null literal
            return new ArrayList<String>();
        } else {
            // The list Type is passed to fromJson so that the parsed elements are typed as
            // strings.
            Type type = GsonUtil.getListType(String.class);
            ArrayList<String> list = GsonUtil.gson().fromJson(json.toString(), type);
            return list;
        }
    }


}
