/*
 * Writes error-level messages to the Android log under the fixed tag "Logger".
 */
package com.cg.baseproject.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
