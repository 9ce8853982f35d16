/*
 * Loads an image from a url or path into an ImageView with Glide, optionally with one drawable for
 * the waiting, failed and null-url states.
 */
package com.cg.baseproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * placeholderId is shown while loading and when the image cannot be loaded.
     */
    public static void load(Context context, String url, ImageView imageView, int placeholderId) {
        // In Glide, fallback is the drawable shown when url is null, and error is the one shown
        // for a failed load.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderId).error(placeholderId).fallback(placeholderId))
                .into(imageView);
    }
}
