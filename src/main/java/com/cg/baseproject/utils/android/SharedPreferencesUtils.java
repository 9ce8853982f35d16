/*
 * Stores and reads single values in private SharedPreferences files through BaseApplication's
 * context, in FILE_NAME when no file is named. setParam chooses the typed put from the value's
 * class and getParam chooses the typed get from the default's class, so a key must be read with a
 * default of the type it was written with.
 */
package com.cg.baseproject.utils.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.cg.baseproject.BaseApplication;
import com.cg.baseproject.model.AppConfig;

/**
 * Values in SharedPreferences files; the type of a value is the type of the default given
 * (String, Integer, Boolean, Float, Long).
 */
public class SharedPreferencesUtils {

    /**
     * The file of the methods without a file name.
     */
    private static final String FILE_NAME = AppConfig.APP_NAME + "share_date";

    public static void setParam(String key, Object value) {
        setParam(FILE_NAME, key, value);
    }

    public static Object getParam(String key, Object defaultValue) {
        return getParam(FILE_NAME, key, defaultValue);
    }

    /**
     * Null and any class other than the four typed ones are stored as text, so a Double 1.5 is
     * saved as "1.5" and must be read back with a String default. Returns commit's result after
     * the synchronous write.
     */
    public static boolean setParam(String fileName, String key, Object value) {
        SharedPreferences.Editor editor = preferences(fileName).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        return editor.commit();
    }

    public static Object getParam(String fileName, String key, Object defaultValue) {
        SharedPreferences sp = preferences(fileName);
        // A type mismatch, such as reading an int key with a Long default, makes SharedPreferences
        // throw ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Reached for a String default, for null, or for any other class, whose text becomes the
        // default. A stored non-string value throws ClassCastException here.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * Removes every value of the file.
     */
    public static void clear(String fileName) {
        // commit blocks until the file is written, and its result is ignored.
        preferences(fileName).edit().clear().commit();
    }

    private static SharedPreferences preferences(String fileName) {
        return BaseApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
