/*
 * RecyclerView that measures its height against the screen height instead of the height constraint
 * its parent passes in.
 */
package com.solvitec.hs.yzc.app.main.todo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.utils.android.ScreenUtils;

public class HomeRecyclerView extends RecyclerView
{
    public HomeRecyclerView(Context context) {
        super(context);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A raw pixel count carries no mode bits, so RecyclerView reads it as an UNSPECIFIED spec
     * sized to the screen height.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // the screen height is passed as the height spec
        super.onMeasure(widthSpec, ScreenUtils.getScreenHeight());
    }
}
