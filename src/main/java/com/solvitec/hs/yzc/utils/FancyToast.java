package com.solvitec.hs.yzc.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of a type (INFO, ERROR); shown as platform toasts.
 */
public final class FancyToast {
    public static final int INFO = 1;
    public static final int ERROR = 2;

    private FancyToast() {
    }

    public static Toast makeText(Context context, String message, int duration, int type, boolean showIcon) {
        return Toast.makeText(context, message, duration);
    }
}
