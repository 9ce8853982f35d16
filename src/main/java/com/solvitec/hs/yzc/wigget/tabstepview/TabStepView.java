/*
 * Shows a horizontal row of steps in a RecyclerView, built up with addItem and trimmed back to an
 * earlier step. Clicking any step but the last, or calling back, first hands the target step to
 * the OnItemClick listener and then cuts the list so that step becomes the last one, scrolled into
 * view. Every change to mDatas is followed by notifyDataSetChanged so the adapter redraws. When
 * back finds no earlier step, it calls OnBackListener.backToFinish instead.
 */
package com.solvitec.hs.yzc.wigget.tabstepview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;

import java.util.ArrayList;
import java.util.List;

public class TabStepView<T extends TabStepBean> extends LinearLayout {

    private final Context mContext;
    private MyAdapter adapter;
    private RecyclerView recyclerView;
    private List<T> mDatas = new ArrayList<>();
    private OnItemClick onItemClick;
    private OnBackListener backListener;

    public TabStepView(Context context) {
        this(context, null);
    }

    public TabStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_stepview, this);
        recyclerView = view.findViewById(R.id.rv_item);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new MyAdapter(getContext(), mDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position) {
                // The last step is the current one, so clicking it does nothing.
                if (position == adapter.datas.size() - 1) return;
                if (onItemClick != null) {
                    onItemClick.onItemClick(position, mDatas.get(position));
                }
                // Keeps steps 0 through position: with 4 steps, a click on position 1 leaves 2
                // steps.
                List<T> list = new ArrayList<>();
                for (int i = 0; i <= position; i++) {
                    list.add(mDatas.get(i));
                }
                setmDatas(list);
            }
        });
        ButterKnife.bind(this, view);

    }

    /**
     * Refills mDatas in place rather than reassigning it, then scrolls to the new last step; a
     * null list is ignored.
     */
    private void setmDatas(List<T> datas) {
        if (null == datas) return;
        mDatas.clear();
        mDatas.addAll(datas);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(datas.size() - 1);

    }

    public void clear() {
        mDatas.clear();
        adapter.notifyDataSetChanged();
    }

    public void addItem(T data) {
        mDatas.add(data);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(mDatas.size() - 1);
    }

    /**
     * Goes back one level: with 3 steps, position is 1, so the listener gets step 1 and steps 0
     * and 1 remain. With 0 or 1 steps, position is negative and only backToFinish is called.
     */
    public void back() {
        int position = mDatas.size() - 2;
        if (position < 0) {
            if (backListener != null) {
                backListener.backToFinish();
            }
            return;
        }
        if (onItemClick != null) {
            onItemClick.onItemClick(position, mDatas.get(position));
        }
        List<T> list = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            list.add(mDatas.get(i));
        }
        setmDatas(list);
    }

    /**
     * Puts each step's name into tv_item, with an empty string for a null name.
     */
    class MyAdapter<T extends TabStepBean> extends BaseRVAdapter<T> {

        public MyAdapter(Context mContext, List<T> datas) {
            super(mContext, datas);
        }

        @Override
        protected void bindData(BaseViewHolder holder, T t, int position) {
            TextView tv_item = holder.getView(R.id.tv_item);
            tv_item.setText(StringUtils.nullToEmpty(t.name));
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_tabstep_view_item;
        }
    }

    public void setOnItemClick(OnItemClick<T> onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The back listener is reached only from back, when there is no earlier step.
     */
    public void setOnItemClick(OnItemClick<T> onItemClick, OnBackListener backListener) {
        this.onItemClick = onItemClick;
        this.backListener = backListener;
    }

    public interface OnItemClick<T> {
        void onItemClick(int postition, T t);
    }

    public interface OnBackListener {
        void backToFinish();
    }
}
