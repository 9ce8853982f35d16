/*
 * Reads the display's pixel height from the system resources and the pixel width from the given
 * context's resources.
 */
package com.cg.baseproject.utils.android;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
