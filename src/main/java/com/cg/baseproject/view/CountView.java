package com.cg.baseproject.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small label followed by a count, e.g. "超3": the label is the text given in the layout
 * (android:text), the count is set with setCountText.
 */
public class CountView extends AppCompatTextView {

    private final CharSequence label;

    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = getText();
    }

    public void setCountText(String count) {
        setText(label + (count == null ? "" : count));
    }
}
