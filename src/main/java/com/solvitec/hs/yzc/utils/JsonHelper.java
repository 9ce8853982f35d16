/*
 * Gson conversions shared through one static Gson instance.
 */
package com.solvitec.hs.yzc.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson conversions; a null or empty json gives null.
 */
public final class JsonHelper {
    private static final Gson gson = new Gson();

    private JsonHelper() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Type must describe a list whose items are of T, such as a TypeToken's type; Gson does not
     * check it.
     */
    public static <T> List<T> fromJsonToList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
