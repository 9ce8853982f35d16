/*
 * Opens the full-size image viewer for a single image address.
 */
package com.solvitec.hs.yzc.utils;

import android.content.Context;

import com.solvitec.hs.yzc.common.controler.PicMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens one image in the full-size viewer.
 */
public final class BrowseImageUtils {

    private BrowseImageUtils() {
    }

    public static void lookBigImg(Context context, String url) {
        List<String> list = new ArrayList<>();
        list.add(url);
        // Wraps the one address in a list and opens it at index 0.
        PicMgr.getInstance().showBigImage(context, 0, list);
    }
}
