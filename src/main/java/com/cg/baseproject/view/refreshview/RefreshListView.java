package com.cg.baseproject.view.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.refreshview.MaterialRefreshListener;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list with pull to refresh, pull up for the next page, row taps and an empty message
 * ("暂无数据"). The owner loads data in the listener and hands it back with setList.
 */
public class RefreshListView extends FrameLayout {

    private final MaterialRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private BaseRVAdapter adapter;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new MaterialRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setTextColor(0xFF999999);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public <T> void setOnRefreshListenner(BaseRVAdapter<T> adapter, final OnRefreshListViewListenner<T> listenner) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2<T>() {
            @Override
            public void onItemClickListner(View v, int position, T t) {
                listenner.onItemClick(position, t);
            }
        });
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Ended at once: the owner answers with setList, or not at all when a load fails.
                materialRefreshLayout.finishRefresh();
                listenner.onRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                materialRefreshLayout.finishRefreshLoadMore();
                listenner.onLoadMore();
            }
        });
    }

    /**
     * Replaces the rows with list.
     */
    public void setList(List list) {
        setList(true, list);
    }

    /**
     * Replaces the rows with list (isRefresh, i.e. a first page) or adds list after them (a
     * further page).
     */
    @SuppressWarnings("unchecked")
    public void setList(boolean isRefresh, List list) {
        List copy = list == null ? new ArrayList() : new ArrayList(list);
        if (isRefresh) {
            adapter.datas.clear();
        }
        adapter.datas.addAll(copy);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.datas.isEmpty() ? VISIBLE : GONE);
    }

    public interface OnRefreshListViewListenner<T> {
        void onRefresh();

        void onLoadMore();

        void onItemClick(int position, T t);
    }
}
