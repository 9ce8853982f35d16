/*
 * Builds a single-level dropdown: a header text with an arrow that opens a popup ListView of
 * SpinnerInfo rows, each showing a name and a count. The constructor reads the hint, the title
 * color and the "all" flag from XML attributes, and initView then applies them to the header. The
 * popup is created on the first tap with a non-empty list, and later taps toggle it through
 * isPopShow and resize it. A row tap or setSelectedIndex updates postion, the header text and the
 * listener, and upDataCount copies counts from another list into the current rows.
 */
package com.solvitec.hs.yzc.wigget.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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

public class CustomListSpinner extends LinearLayout {

    private View view;
    private LayoutInflater mInflater;
    public TextView tv_name;
    private PopupWindow pop;
    private List<SpinnerInfo> list = new ArrayList<SpinnerInfo>();
    private OnListSpinnerListener spinnerListener;
    private ListView listView;
    private LinearLayout allLL;
    private ImageView ib;
    private MyAdapter mAdapter;
    private boolean isPopShow = true;
    /**
     * Index of the highlighted row, which MyAdapter colors blue. It starts at 0.
     */
    private int postion = 0;
    private boolean isFirst = true;
    private View viewP;
    /**
     * Fixed popup height. A value of 0 sizes the popup to its rows, capped at four sevenths of the
     * screen height.
     */
    private int heiht;
    /**
     * Row and header text size. A value of 0 keeps the sizes from the layout.
     */
    private float textSize;
    /**
     * When true, row 0 puts hintStr in the header instead of the row's own name.
     */
    private boolean isHasAll = false;
    private final int titleColor;
    private String hintStr;

    public CustomListSpinner(Context context) {
        this(context, null);
    }

    public CustomListSpinner(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index in the order of the CustomListSpinner styleable. This has
        // to happen before initView, which applies hintStr and titleColor to the header.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomListSpinner);
        isHasAll = typedArray.getBoolean(0, false);
        hintStr = typedArray.getString(1);
        titleColor = typedArray.getColor(2, getResources().getColor(R.color.textColor));
        typedArray.recycle();
        initView(context);
    }

    private void initView(final Context context) {
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.layout_customspinner, null);
        mAdapter = new MyAdapter();
        tv_name = view.findViewById(R.id.tvName);
        allLL = view.findViewById(R.id.ll_all_spinner);
        tv_name.setText(hintStr);
        tv_name.setTextColor(titleColor);
        ib = view.findViewById(R.id.ivDrop);
        allLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ListUtils.isNotEmpty(list)) {
                    if (pop == null) {
                        listView = new ListView(context);
                        listView.setDivider(new ColorDrawable(Color.rgb(199, 199, 199)));
                        listView.setDividerHeight(1);
                        listView.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        listView.setAdapter(mAdapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                postion = position;
                                mAdapter.notifyDataSetChanged();
                                // With isHasAll set, row 0 shows the hint in the header (empty if
                                // the hint is null), while the listener still receives
                                // list.get(0).
                                if (isHasAll && position == 0) {
                                    tv_name.setText(StringUtils.nullToEmpty(CustomListSpinner.this.hintStr));
                                } else {
                                    tv_name.setText(StringUtils.nullToEmpty(list.get(position).name));
                                }
                                ib.setImageResource(R.mipmap.arror_down);
                                pop.dismiss();
                                isPopShow = true;
                                // The outer view field is qualified because the click parameter
                                // named view is the tapped row, not the header.
                                CustomListSpinner.this.view.setTag(getId());
                                if (spinnerListener != null) spinnerListener.onItemSelected(CustomListSpinner.this.view, view, position, list.get(position));
                            }
                        });
                        // The automatic height is the smaller of the rows' total and winHeight * 4
                        // / 7. On a 2100 px screen the cap is 1200, so rows totalling 500 px give
                        // a 500 px popup.
                        if (heiht == 0) {
                            int winHeight = ScreenUtils.getScreenHeight();
                            int height = setListViewHeightBasedOnChildren(listView);
                            if (height >= winHeight * 4 / 7) {
                                pop = new PopupWindow(listView, LayoutParams.MATCH_PARENT, winHeight * 4 / 7, true);
                            } else {
                                pop = new PopupWindow(listView, LayoutParams.MATCH_PARENT, height, true);
                            }

                        } else {
                            pop = new PopupWindow(listView, LayoutParams.MATCH_PARENT, heiht, true);
                        }
                        pop.setFocusable(true);
                        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                            @Override
                            public void onDismiss() {
                                isPopShow = true;
                                ib.setImageResource(R.mipmap.arror_down);
                                if (viewP != null) viewP.setVisibility(View.GONE);
                            }
                        });
                        ib.setImageResource(R.mipmap.arror_up);
                        pop.showAsDropDown(v, 0, 0);
                        isPopShow = false;
                        if (viewP != null) viewP.setVisibility(View.VISIBLE);
                    } else {
                        if (isPopShow) {
                            ib.setImageResource(R.mipmap.arror_up);
                            // The height is recomputed on each reopen because the adapter reads
                            // the current list, which may have grown or shrunk since the popup was
                            // built.
                            if (heiht == 0) {
                                int winHeight = ScreenUtils.getScreenHeight();
                                pop.setHeight(Math.min(setListViewHeightBasedOnChildren(listView), winHeight * 4 / 7));
                            }
                            pop.showAsDropDown(v, 0, 0);
                            if (viewP != null) viewP.setVisibility(View.VISIBLE);
                            isPopShow = false;
                        } else {
                            ib.setImageResource(R.mipmap.arror_down);
                            pop.dismiss();
                            isPopShow = true;
                        }
                    }
                } else {
                    if (isPopShow) {
                        ib.setImageResource(R.mipmap.arror_up);
                        isPopShow = false;
                    } else {
                        ib.setImageResource(R.mipmap.arror_down);
                        isPopShow = true;
                    }

                }

            }
        });
        if (list != null) {
            list.size();
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sums each row's natural height plus one divider between each pair of rows. For example, 3
     * rows of 40 px with a 1 px divider give 122. An empty adapter yields the negative of the
     * divider height, and a null adapter yields 0.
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
            listItem.measure(0, 0); // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        return totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
    }

    public void setBackGround(int resId) {
        view.setBackgroundColor(resId);
    }

    /**
     * Unlike setBackGround, this treats the argument as a drawable resource id.
     */
    public void setBackGroundDrawable(int resId) {
        view.setBackgroundResource(resId);
    }

    /**
     * MyAdapter reads this field directly, so the new rows appear the next time the list is drawn.
     * isFirst turns false the first time a non-empty list is attached and then stays false.
     */
    public void attachDataSource(List<SpinnerInfo> spinnerInfo) {
        list = spinnerInfo;
        if (isFirst){
            if (list != null && list.size()!=0){
                isFirst =false;
            }
        }
    }

    public void setOnItemSelectedListener(View viewP, OnListSpinnerListener spinnerListener) {
        this.viewP = viewP;
        this.spinnerListener = spinnerListener;
    }

    public void setSpinnerHeiht(int heiht) {
        this.heiht = heiht;
    }

    /**
     * Does nothing when the list is null or empty; otherwise the index must lie within the list.
     * It calls the listener with null views and, unlike a row tap, ignores isHasAll for row 0.
     */
    public void setSelectedIndex(int postion) {
        if (list != null && list.size() > 0) {
            tv_name.setText(StringUtils.nullToBar(list.get(postion).name));
            if (spinnerListener != null) spinnerListener.onItemSelected(null, null, postion, list.get(postion));
            this.postion = postion;
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setHasAll(boolean isHasAll) {
        this.isHasAll = isHasAll;
    }

    public void setNameText(String title) {
        if (tv_name != null) tv_name.setText(StringUtils.nullToEmpty(title));
    }

    public void setNameTextSize(float sizeFloat) {
        if (tv_name != null) tv_name.setTextSize(sizeFloat);
    }

    /**
     * Resets every current row's count to "0", then copies the count of the first incoming entry
     * that matches by id or by name. For example, rows A(id 1) and B(id 2) with incoming {id 2,
     * count "5"} end as A "0" and B "5". If either list is empty, no count changes, but the
     * adapter is still refreshed.
     */
    public void upDataCount(List<SpinnerInfo> spinnerInfolist) {
        if (ListUtils.isNotEmpty(list) && ListUtils.isNotEmpty(spinnerInfolist)) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).count = "0";
                for (int j = 0; j < spinnerInfolist.size(); j++) {
                    if (StringUtils.equalsStr(list.get(i).id, spinnerInfolist.get(j).id)
                            || StringUtils.equalsStr(list.get(i).name, spinnerInfolist.get(j).name)) {
                        list.get(i).count = spinnerInfolist.get(j).count;
                        break;
                    }
                }
            }
        }
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    public void destroyDrawingCache() {
        if (pop != null && pop.isShowing())
            pop.dismiss();
        super.destroyDrawingCache();
    }

    /**
     * Has no list of its own; every call reads the outer list field, so attachDataSource and
     * upDataCount take effect on the next redraw.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated each time, so the blue highlight never carries over from
            // a reused view.
            convertView = mInflater.inflate(R.layout.layout_spinnner_item, null);
            TextView tvName = convertView.findViewById(R.id.tv_name);
            if (textSize != 0) tvName.setTextSize(textSize);
            TextView tvGridSpinnerCount = convertView.findViewById(R.id.tv_spinner_count);
            tvGridSpinnerCount.setText(StringUtils.nullToEmpty(list.get(position).count));
            if (position == postion) {
                tvName.setTextColor(Color.rgb(33, 133, 218));
            }

            tvName.setText(StringUtils.nullToEmpty(list.get(position).name));
            convertView.setTag(tvName);
            return convertView;
        }

    }

    /**
     * Applies to the header at once and to rows drawn later. A size of 0 changes neither.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        if (textSize != 0)
            tv_name.setTextSize(textSize);
    }

    public void setTextBold() {
        tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

}
