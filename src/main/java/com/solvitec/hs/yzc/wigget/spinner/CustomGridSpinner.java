/*
 * Builds a two-level dropdown: a header row shows the chosen name and an arrow, and tapping it
 * opens a popup holding a list of top-level entries plus a grid of the tapped entry's children.
 * Each header tap rebuilds the list adapter from the names in infos. The popup is created on the
 * first tap, and later taps show or close it according to isPopShow. Picking list row 0, or a grid
 * cell, goes through chooseItem, which sets the header text, closes the popup and reports both
 * levels to the listener. postion and postiongV hold the highlighted row and cell, which the two
 * inner adapters read whenever they draw.
 */
package com.solvitec.hs.yzc.wigget.spinner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.utils.android.ScreenUtils;
import com.solvitec.hs.yzc.R;

import java.util.ArrayList;
import java.util.List;

public class CustomGridSpinner extends LinearLayout {
    private Context context;
    private TextView tvName;
    /**
     * Index of the highlighted list row, which MyAdapter draws in blue. It starts at 0, so row 0
     * is highlighted before any tap.
     */
    private int postion = 0;
    /**
     * Index of the highlighted grid cell, or -1 for none. It is reset to -1 whenever the grid is
     * refilled with another row's children.
     */
    private int postiongV = -1;
    private List<MultiSpinnerInfo> infos = new ArrayList<MultiSpinnerInfo>();
    private OnSpinnerGridListener onItemSelectedListener;
    private PopupWindow pop;
    private LayoutInflater mInflater;
    /**
     * True when the next header tap should open the popup, and false while the popup is showing.
     */
    private boolean isPopShow = true;
    private ImageView ivDrop;
    /**
     * Fixed popup height set by setSpinnerHeiht. A value of 0 makes the popup two thirds of the
     * screen height.
     */
    private int heiht;
    private MyAdapter mAdapter;
    private ImageView spinner;
    private ListView listView;
    private GridView gridView;
    private View view;
    private MyGvAdapter myGvAdapter;
    private boolean isFirst = true;
    /**
     * Optional view that is shown while the popup is open and hidden again by the dismiss
     * listener.
     */
    private View viewP;

    public CustomGridSpinner(Context context) {
        super(context);
        initView(context);
    }

    public CustomGridSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomGridSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        myGvAdapter = new MyGvAdapter();
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.layout_customspinner, null);
        tvName = view.findViewById(R.id.tvName);
        ivDrop = view.findViewById(R.id.ivDrop);
        LinearLayout allLL = view.findViewById(R.id.ll_all_spinner);
        allLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                List<String> list = new ArrayList<>();
                if (ListUtils.isNotEmpty(infos)) {
                    for (int i = 0; i < infos.size(); i++) {
                        list.add(infos.get(i).name);
                    }
                }
                mAdapter = new MyAdapter(list);
                // The popup and its views are built only once. Later taps take the else branch,
                // which only toggles the popup.
                if (pop == null) {
                    View contentView = mInflater.inflate(R.layout.layout_pop_spinner, null);
                    listView = contentView.findViewById(R.id.lv_content);
                    gridView = contentView.findViewById(R.id.gv_content);
                    listView.setCacheColorHint(0);
                    listView.setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.feise_xian)));
                    listView.setDividerHeight(1);
                    listView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    listView.setAdapter(mAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Keeps the tapped row index as the grid's tag, where the grid click
                            // reads it back through parent.getTag().
                            gridView.setTag(position);
                            postion = position;
                            // A new adapter is set instead of calling notifyDataSetChanged, so
                            // every row is inflated again and only the row at the new postion is
                            // blue.
                            mAdapter = new MyAdapter(mAdapter.list);
                            listView.setAdapter(mAdapter);
                            // Row 0 selects immediately with no child and empties the grid. For
                            // example, tapping row 0 calls chooseItem(infos.get(0), null), so the
                            // header shows infos.get(0).name and the popup closes.
                            if (position == 0) {
                                chooseItem(infos.get(postion), null);
                                myGvAdapter.setList(new ArrayList<>());
                                myGvAdapter.notifyDataSetChanged();
                            } else {
                                // A row whose child list is empty leaves the popup open and clears
                                // the grid.
                                if (ListUtils.isNotEmpty(infos.get(postion).child)) {
                                    final List<MultiSpinnerInfo> childInfos = infos.get(postion).child;
                                    List<String> strList = new ArrayList<>();
                                    for (int i = 0; i < childInfos.size(); i++) {
                                        strList.add(childInfos.get(i).name);
                                    }
                                    myGvAdapter.setList(strList);
                                    // Clears the cell highlight so that no cell in the newly
                                    // filled grid is drawn blue.
                                    postiongV = -1;
                                    gridView.setAdapter(myGvAdapter);
                                    myGvAdapter.notifyDataSetChanged();
                                    // The listener is replaced on each row tap and captures that
                                    // row's childInfos, so a cell tap always reports a child of
                                    // the row tapped last.
                                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            postiongV = position;
                                            int postParent = (int) parent.getTag();
                                            chooseItem(infos.get(postion), childInfos.get(postiongV));
                                        }
                                    });
                                } else {
                                    myGvAdapter.setList(new ArrayList<>());
                                    myGvAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                    // With heiht at 0, the height is two thirds of the screen. On a 1920 px screen
                    // that gives 1920 * 2 / 3 = 1280 px.
                    if (heiht == 0) {
                        int winHeight = ScreenUtils.getScreenHeight();
                        int height = setListViewHeightBasedOnChildren(listView);
                        pop = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, winHeight * 2 / 3, true);
                    } else {
                        pop = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, heiht, true);
                    }

                    pop.setBackgroundDrawable(new ColorDrawable(0xffffff));
                    pop.setFocusable(true);
                    // Runs however the popup closes (outside touch, back key or chooseItem). It
                    // resets isPopShow and the arrow and hides viewP.
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            isPopShow = true;
                            ivDrop.setImageResource(R.mipmap.xiala);
                            if (viewP != null) viewP.setVisibility(View.GONE);
                        }
                    });
                    ivDrop.setImageResource(R.mipmap.shangla);
                    pop.showAsDropDown(view, 0, 0);
                    isPopShow = false;
                    if (viewP != null) viewP.setVisibility(View.VISIBLE);
                } else {
                    // Once the popup exists, header taps alternate between showing it with fresh
                    // names and closing it.
                    if (isPopShow) {
                        listView.setAdapter(mAdapter);
                        ivDrop.setImageResource(R.mipmap.shangla);
                        pop.showAsDropDown(view, 0, 0);
                        if (viewP != null) viewP.setVisibility(View.VISIBLE);
                        isPopShow = false;
                    } else {
                        ivDrop.setImageResource(R.mipmap.xiala);
                        pop.dismiss();
                        isPopShow = true;
                    }
                }

            }

        });
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    /**
     * Shows the picked name in the header, closes the popup and notifies the listener. With a
     * child whose id equals "-1", or with no child, the header shows the parent's name; otherwise
     * it shows the child's name. pop is non-null here because this is only reached from the
     * popup's own click listeners. The header view is tagged with this spinner's id and passed to
     * the listener as both view arguments.
     */
    private void chooseItem(MultiSpinnerInfo spinnerInfo, MultiSpinnerInfo spinnerInfoV) {
        tvName.setTextColor(getContext().getResources().getColor(R.color.textTitleColor));
        if (spinnerInfoV != null) {
            if (StringUtils.equalsStr(spinnerInfoV.id, "-1")) {
                tvName.setText(spinnerInfo.name);
            } else {
                tvName.setText(spinnerInfoV.name);
            }
        } else {
            tvName.setText(spinnerInfo.name);
        }
        ivDrop.setImageResource(R.mipmap.xiala);
        pop.dismiss();
        isPopShow = true;
        view.setTag(getId());
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(view, view, spinnerInfo, spinnerInfoV);
    }

    /**
     * Adds up the measured height of each adapter row plus one divider between each pair of rows.
     * For example, 3 rows of 40 px with a 1 px divider give 120 + 1 * 2 = 122. An empty adapter
     * gives the negative of the divider height, and a null adapter gives 0.
     */
    public static int setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // A measure spec of 0 is UNSPECIFIED, so each row reports its natural height
            // unconstrained by the list.
            listItem.measure(0, 0); // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        return totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
    }

    /**
     * The argument goes to setBackgroundColor, so it is used as a color value.
     */
    public void setBackGround(int resId) {
        view.setBackgroundColor(resId);
    }

    public void setTextNameColor(int color) {
        tvName.setTextColor(color);
    }

    /**
     * Only the reference is stored. The names are read on the next header tap, so this must be
     * called before the user opens the dropdown to have an effect.
     */
    public void attachDataSource(List<MultiSpinnerInfo> spinnerInfo) {
        infos = spinnerInfo;
    }

    public void setOnItemSelectedListener(View viewP, OnSpinnerGridListener onItemSelectedListener) {
        this.viewP = viewP;
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * The height is read only when the popup is first created, so this must be called before the
     * first header tap.
     */
    public void setSpinnerHeiht(int heiht) {
        this.heiht = heiht;
    }

    public void setNameText(String title) {
        if (title != null) tvName.setText(title);
    }

    /**
     * Returns "" only when tvName is null, that is, before initView has run.
     */
    public String getNameText() {
        if (tvName != null)
            return tvName.getText().toString();
        return "";
    }

    public void setNameTextSize(float sizeFloat) {
        if (tvName != null) tvName.setTextSize(sizeFloat);
    }

    public void setViewAlap(View viewP) {
        this.viewP = viewP;
    }

    /**
     * Closes a popup that is still showing before the default drawing-cache cleanup runs.
     */
    @Override
    public void destroyDrawingCache() {
        if (pop != null && pop.isShowing())
            pop.dismiss();
        super.destroyDrawingCache();
    }

    /**
     * Feeds child names to the grid. list is null until setList is called, and the grid only
     * receives this adapter after setList has filled it.
     */
    private class MyGvAdapter extends BaseAdapter {
        private List<String> list;

        public MyGvAdapter() {

        }

        public void setList(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        public void notifyData(List<String> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated for every position instead of reusing convertView, so a
            // blue color from an earlier highlight never carries over to another cell.
            convertView = mInflater.inflate(R.layout.layout_spinner_grid_item2, null);
            TextView tvName = convertView.findViewById(R.id.tv_name);
            if (position == postiongV) {
                tvName.setTextColor(getContext().getResources().getColor(R.color.blue));
            }
            tvName.setText(list.get(position));
            convertView.setTag(tvName);
            return convertView;
        }


    }

    /**
     * Feeds top-level names to the popup list. A new instance is built on every header tap and on
     * every row tap.
     */
    private class MyAdapter extends BaseAdapter {
        private List<String> list;

        public MyAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        public void notifyData(List<String> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = mInflater.inflate(R.layout.layout_spinner_grid_item, null);
            TextView tvName = convertView.findViewById(R.id.tv_name);
            if (position == postion) {
                tvName.setTextColor(getContext().getResources().getColor(R.color.blue));
            }
            tvName.setText(list.get(position));
            convertView.setTag(tvName);
            return convertView;
        }

    }
}
