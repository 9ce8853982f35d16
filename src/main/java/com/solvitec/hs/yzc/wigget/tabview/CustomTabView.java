/*
 * Horizontal tab bar that shows KeyValue entries through a RecyclerView and TabViewAdapter.
 * setList replaces the entries only when the new list is non-empty, so an empty or null list
 * leaves the old tabs in place. A tap on a tab scrolls it into view, then forwards the view,
 * position and item to the listener set by setOnItemClick. setChoosePosition highlights a tab from
 * code without calling that listener.
 */
package com.solvitec.hs.yzc.wigget.tabview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cg.baseproject.model.KeyValue;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.solvitec.hs.yzc.R;

import java.util.ArrayList;
import java.util.List;

public class CustomTabView extends LinearLayout {

    private List<KeyValue> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private TabViewAdapter adapter;
    private BaseRVAdapter.OnItemClickListner2 click;

    public CustomTabView(Context context) {
        this(context,null);
    }

    public CustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        typedArray.recycle();
        init();
    }


    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tablayout_view, this);
        recyclerView = view.findViewById(R.id.tablayout_rv);
        // Items created without layout params of their own get WRAP_CONTENT in both directions.
        LinearLayoutManager llm = new LinearLayoutManager(getContext()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        adapter = new TabViewAdapter(getContext(),dataList);
        // TabViewAdapter keeps this listener in its own field and calls it from each title click,
        // after the highlight has moved.
        adapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2() {
            @Override
            public void onItemClickListner(View v, int position, Object o) {
                recyclerView.scrollToPosition(position);
                if(click != null){
                    click.onItemClickListner(v,position,o);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        ButterKnife.bind(this, view);
    }

    /**
     * The index is not checked here; a value outside the list just leaves no tab highlighted,
     * because no bound position matches it.
     */
    public void setChoosePosition(int position){
        adapter.setChoosePosition(position);
    }

    /**
     * Copies the entries into dataList, which is the list the adapter was built with.
     */
    public void setList(List<KeyValue> datas){
        if(ListUtils.isNotEmpty(datas)){
            dataList.clear();
            dataList.addAll(datas);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClick(BaseRVAdapter.OnItemClickListner2 onItemClick){
        this.click = onItemClick;
    }
}
