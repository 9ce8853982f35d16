/*
 * Builds in code a vertical layout holding an EditText and a right-aligned counter TextView, with
 * the hint and maximum length read from the layout attributes. A LengthFilter enforces the
 * maximum, and a TextWatcher refreshes the counter after every change, including changes made
 * through setContentText. maxLength is fixed in the constructor and shared by the filter and the
 * counter.
 */
package com.cg.baseproject.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitec.hs.yzc.R;

/**
 * A multi-line input with a live "typed/maximum" counter below it; input stops at the maximum.
 * Layout attributes: android:hint, android:maxLength (default 200).
 */
public class CountEditView extends LinearLayout {

    private final EditText editText;
    private final TextView countText;
    private final int maxLength;

    public CountEditView(Context context) {
        this(context, null);
    }

    public CountEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attrs is null when the view is built from code, and then the defaults apply: no hint and
        // 200. The recycle call returns the array only after both reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountEditView);
        String hint = ta.getString(R.styleable.CountEditView_android_hint);
        maxLength = ta.getInt(R.styleable.CountEditView_android_maxLength, 200);
        ta.recycle();

        editText = new EditText(context);
        editText.setHint(hint);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(3);
        editText.setBackground(null);
        editText.setTextSize(14);
        // The filter cuts typed or pasted text at maxLength characters, so with 200, pasting 250
        // keeps the first 200 and the counter shows 200/200. setFilters replaces any filters set
        // before.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        countText = new TextView(context);
        countText.setTextColor(0xFF999999);
        countText.setTextSize(12);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        addView(countText, lp);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Runs once so the counter shows "0/200" before any typing, because the watcher fires only
        // on changes.
        updateCount();
    }

    private void updateCount() {
        // Counts the characters of the current text, so "hello" gives 5/200.
        countText.setText(editText.length() + "/" + maxLength);
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Fills the input (null clears it); text past the maximum is cut off.
     */
    public void setContentText(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the text just set, whose length is taken after the filter
        // has cut it.
        editText.setSelection(editText.length());
    }
}
