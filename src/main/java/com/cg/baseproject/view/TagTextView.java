package com.cg.baseproject.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that colours every occurrence of a given piece of its text (e.g. a search keyword).
 */
public class TagTextView extends AppCompatTextView {

    private static final int DEFAULT_TAG_COLOR = 0xFF2B6EEF;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpecifiedTextsColor(String text, String specifiedText) {
        setSpecifiedTextsColor(text, specifiedText, DEFAULT_TAG_COLOR);
    }

    /**
     * Shows text with every occurrence of specifiedText in color; a null or empty specifiedText
     * colours nothing.
     */
    public void setSpecifiedTextsColor(String text, String specifiedText, int color) {
        String content = text == null ? "" : text;
        SpannableString spannable = new SpannableString(content);
        if (specifiedText != null && !specifiedText.isEmpty()) {
            int start = content.indexOf(specifiedText);
            while (start >= 0) {
                int end = start + specifiedText.length();
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = content.indexOf(specifiedText, end);
            }
        }
        setText(spannable);
    }
}
