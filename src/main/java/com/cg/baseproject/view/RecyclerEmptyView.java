package com.cg.baseproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.view.recyclerview.BaseRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that shows a message in place of its rows when there is nothing to show.
 */
public class RecyclerEmptyView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private BaseRVAdapter adapter;

    public RecyclerEmptyView(Context context) {
        this(context, null);
    }

    public RecyclerEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // A vertical list unless the caller sets another layout manager (most callers set none).
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        emptyView.setPadding(padding, padding, padding, padding);
        emptyView.setTextColor(0xFF999999);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(BaseRVAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Makes list the adapter's rows (the list itself, not a copy) and shows the empty message
     * "暂无数据" when it has none.
     */
    @SuppressWarnings("unchecked")
    public void setList(List list) {
        adapter.datas = list == null ? new ArrayList() : list;
        adapter.notifyDataSetChanged();
        if (adapter.datas.isEmpty()) {
            showEmpty("暂无数据");
        } else {
            showContentView();
        }
    }

    public void showEmpty(String message) {
        emptyView.setText(message);
        emptyView.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }

    public void showContentView() {
        emptyView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }
}
