/*
 * Rotates a bitmap by whole degrees, or stamps a text watermark onto a mutable ARGB_8888 copy so
 * the input bitmap stays unchanged.
 */
package com.cg.baseproject.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BitmapUtil {

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A copy of bitmap with text written in white at its bottom left.
     */
    public static Bitmap createWaterMaskImage(Context context, Bitmap bitmap, String text) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // readable on large photos and on small ones
        paint.setTextSize(Math.max(result.getWidth() / 30f, 12 * context.getResources().getDisplayMetrics().scaledDensity));
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        // Half the text size is both the left inset and the baseline's distance from the bottom
        // edge.
        float margin = paint.getTextSize() / 2;
        canvas.drawText(text, margin, result.getHeight() - margin, paint);
        return result;
    }
}
