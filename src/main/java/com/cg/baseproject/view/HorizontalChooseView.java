package com.cg.baseproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cg.baseproject.model.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of choices of which one at a time is chosen (highlighted); a tap chooses and reports it.
 */
public class HorizontalChooseView extends LinearLayout {

    private static final int CHOSEN_COLOR = 0xFF2B6EEF;
    private List<KeyValue> list = new ArrayList<>();
    private int chosen = -1;
    private OnItemClick<KeyValue> onItemClick;

    public HorizontalChooseView(Context context) {
        this(context, null);
    }

    public HorizontalChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows one choice per item, none chosen.
     */
    public void setList(List<KeyValue> list) {
        this.list = list == null ? new ArrayList<KeyValue>() : list;
        chosen = -1;
        removeAllViews();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < this.list.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(this.list.get(i).name);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChooseItemId(position);
                    if (onItemClick != null) {
                        onItemClick.onClickItem(v, position, HorizontalChooseView.this.list.get(position));
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refreshViews();
    }

    /**
     * Chooses the item at position without reporting it; a position outside the list chooses
     * none.
     */
    public void setChooseItemId(int position) {
        chosen = position >= 0 && position < list.size() ? position : -1;
        refreshViews();
    }

    /**
     * The chosen item as a one-element list, or an empty list when none is chosen.
     */
    public List<KeyValue> getChooseData() {
        List<KeyValue> data = new ArrayList<>();
        if (chosen >= 0) {
            data.add(list.get(chosen));
        }
        return data;
    }

    public void setOnItemClick(OnItemClick<KeyValue> onItemClick) {
        this.onItemClick = onItemClick;
    }

    private void refreshViews() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setTextColor(i == chosen ? 0xFFFFFFFF : 0xFF333333);
            item.setBackgroundColor(i == chosen ? CHOSEN_COLOR : 0);
        }
    }

    public interface OnItemClick<T> {
        void onClickItem(View view, Integer position, T t);
    }
}
