/*
 * Shows a short or long toast through FancyToast in its INFO style, using the application context
 * so callers need no Activity.
 */
package com.solvitec.hs.yzc.utils;

import android.widget.Toast;

import com.solvitec.hs.yzc.common.MyApplication;

/**
 * <pre>
 *     desc   : 显示toast的工具类
 *
 * </pre>
 */
public final class ToastUtils {

    /**
     * Throwing here blocks instantiation even through reflection, so the class is used only
     * through its static methods.
     */
    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Short时间显示Toast
     *
     * @param text 显示内容
     */
    public static void showShort(String text) {
        // Appending an empty string turns a null text into the string "null" before it reaches
        // FancyToast.
        FancyToast.makeText(MyApplication.getContext(), text + "", Toast.LENGTH_SHORT, FancyToast.INFO, false).show();
    }

    /**
     * Long时间显示Toast
     */
    public static void showLong(String text) {
        FancyToast.makeText(MyApplication.getContext(), text + "", Toast.LENGTH_LONG, FancyToast.INFO, false).show();
    }
}
