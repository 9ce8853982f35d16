/*
 * Clips the image to a rounded rectangle matching the view's bounds.
 */
package com.solvitec.hs.yzc.wigget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn with rounded corners.
 */
public class RoundImageView extends ImageView {
    private final Path path = new Path();
    private final float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corner radius of 4dp in pixels: at density 2.0 it is 8 px.
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset first, because addRoundRect appends to the reused path.
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw makes the image draw inside the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
