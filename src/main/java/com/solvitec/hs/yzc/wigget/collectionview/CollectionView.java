/*
 * Collapsible section with an inflated header row (title, icon text, arrow, divider) and a
 * separately registered body view. The constructor reads two string attributes and then calls
 * init, which fills the header and installs a click listener. setChildView registers the body and
 * sets the open state. After that, each header click flips isShow together with the body's
 * visibility, the arrow image and the divider. isShow is the one open/closed flag shared by the
 * listener and setChildView.
 */
package com.solvitec.hs.yzc.wigget.collectionview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CountView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.detaillongcardview.DetailCardAdapter;
import com.solvitec.hs.yzc.wigget.detaillongcardview.DetailCardItemBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionView extends LinearLayout {
    Context mContext;

    private LinearLayout titleLL;
    private CountView chaoCountView;
    private CountView tuiCountView;
    private TextView titleTV;
    private TextView tvState;
    private TextView tabIconTV;
    private View lineTV;
    private ImageView iv_arrow;

    private String defaultIcon_Id;//默认图标
    private String titleStr;//标题
    private DetailCardAdapter adapter;
    private List<DetailCardItemBean> dataList = new ArrayList<DetailCardItemBean>();
    private View childView;
    /**
     * Starts closed, so a click before setChildView reports opening: the arrow turns down, the
     * divider shows and isShow becomes true.
     */
    private boolean isShow = false;

    public CollectionView(Context context) {
        this(context, null);
    }

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Index 0 is the icon text and index 1 the title. Each is null when its attribute is
        // absent, which init turns into an empty string. The array is recycled only after both
        // reads.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CollectionView);
        defaultIcon_Id = typedArray.getString(0);
        titleStr = typedArray.getString(1);
        typedArray.recycle();
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // With a non-null root the inflater attaches the layout to this view and returns this
        // view, so the lookups below search this view's own tree.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_collection, this);
        titleLL = (LinearLayout) view.findViewById(R.id.ll_card_title);
        chaoCountView = (CountView) view.findViewById(R.id.count_chao);
        tuiCountView = (CountView) view.findViewById(R.id.count_tui);
        titleTV = (TextView) view.findViewById(R.id.tv_card_title);
        tabIconTV = (TextView) view.findViewById(R.id.tv_tab_icon);
        lineTV = (View) view.findViewById(R.id.view_line);
        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        tvState = (TextView) view.findViewById(R.id.tv_collection_state);

        titleTV.setText(StringUtils.nullToEmpty(titleStr));
        tabIconTV.setText(StringUtils.nullToEmpty(defaultIcon_Id));

        titleLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered child only the arrow, divider and flag change. Example:
                // with isShow true, the child goes GONE, the arrow turns right, the divider goes
                // GONE and isShow becomes false.
                if (childView != null)
                    childView.setVisibility(isShow?View.GONE:View.VISIBLE);

                iv_arrow.setImageResource(isShow ? R.mipmap.arror_right : R.mipmap.arror_down);
                lineTV.setVisibility(!isShow ? VISIBLE : GONE);
                isShow = !isShow;

            }
        });
        ButterKnife.bind(this, view);
    }

    /**
     * 设置子view
     * @param childView
     */
    public void setChildView(View childView, boolean isOpen) {
        // Only a reference is kept and the view is not added to this layout, so the caller places
        // it. childView is dereferenced, so it must not be null.
        this.childView = childView;
        if (isOpen) {
            childView.setVisibility(View.VISIBLE);
        } else {
            childView.setVisibility(GONE);
        }
        isShow= isOpen;
        iv_arrow.setImageResource(isOpen ? R.mipmap.arror_down: R.mipmap.arror_right);
    }

    /**
     * 设置标题内容
     * @param titleString
     */
    public void setTitleString(String titleString){
        // A null title goes through nullToBar here, whereas init uses nullToEmpty.
        titleTV.setText(StringUtils.nullToBar(titleString));
    }

    /**
     * 设置显示状态内容
     * @param isVisibility
     */
    public void setTvStateVisibility(boolean isVisibility){
        if (isVisibility){
            tvState.setVisibility(View.VISIBLE);
        }else {
            tvState.setVisibility(View.GONE);
        }
    }
}
