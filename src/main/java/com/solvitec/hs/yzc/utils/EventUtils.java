/*
 * Writes usage events and errors to logcat under the EventUtils tag: events at info level as
 * "event" or "event:value", errors at warning level as "event error:message". The context argument
 * is not read.
 */
package com.solvitec.hs.yzc.utils;

import android.content.Context;
import android.util.Log;

/**
 * Usage statistics (埋点): events and errors are written to the log.
 */
public final class EventUtils {
    private static final String TAG = "EventUtils";

    private EventUtils() {
    }

    public static void setEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    public static void setEvent(Context context, String event, String value) {
        Log.i(TAG, event + ":" + value);
    }

    public static void setError(Context context, String event, String error) {
        Log.w(TAG, event + " error:" + error);
    }
}
