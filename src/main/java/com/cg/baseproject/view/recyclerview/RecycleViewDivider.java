/*
 * Reserves and paints a one-pixel grey line after each row of a list. getItemOffsets adds that
 * space below each child in a vertical list, or to its right otherwise. onDraw then paints into
 * the gap, so the two methods must agree on orientation and size.
 */
package com.cg.baseproject.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1 px light-grey line after every row of a list laid out in the given orientation
 * ({@link LinearLayoutManager#VERTICAL} or {@link LinearLayoutManager#HORIZONTAL}).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_SIZE = 1;
    private final int orientation;
    private final Paint paint = new Paint();

    /**
     * Any orientation value other than VERTICAL is laid out and drawn as horizontal.
     */
    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, DIVIDER_SIZE);
        } else {
            outRect.set(0, 0, DIVIDER_SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // The line spans the list width inside its left and right padding; for example, a
                // width of 1080 with padding of 16 on each side runs from x 16 to x 1064.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + DIVIDER_SIZE, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop(), left + DIVIDER_SIZE, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
