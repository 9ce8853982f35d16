package com.solvitec.hs.yzc.wigget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.utils.android.ScreenUtils;
import com.solvitec.hs.yzc.R;

/**
 * 限制最大高度的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Default cap is 4/7 of the screen height, with integer division. For example, a 1920 px
     * screen gives 4*1920/7 = 1097 px.
     */
    private int defaultHeight = 4 * ScreenUtils.getScreenHeight() / 7;
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttrs(context, attrs, defStyleAttr);
    }

    private void obtainStyledAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView, defStyleAttr, 0);
        // The default applies only when maxHeight is absent in XML.
        maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, defaultHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Measure normally first, so the cap is compared against the natural height.
        super.onMeasure(widthSpec, heightSpec);
        int height = getMeasuredHeight();
        if(height > maxHeight)
            setMeasuredDimension(widthSpec, maxHeight);
    }
}
