/*
 * Compound card view that inflates view_detail_card into itself. It holds a title bar with an icon
 * and text, two CountView badges, and a vertical RecyclerEmptyView of DetailCardItemBean rows
 * drawn by DetailCardAdapter. XML attributes set the starting icon and title at construction.
 * setData then applies a DetailLongCardBean, overriding the title, icon and badges and replacing
 * the rows. The adapter is built once around the dataList field, and setData refills that same
 * list instance instead of creating a new adapter.
 */
package com.solvitec.hs.yzc.wigget.detaillongcardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CountView;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.solvitec.hs.yzc.R;

import java.util.ArrayList;
import java.util.List;

public class DetailLongCardView extends LinearLayout {
    Context mContext;
    private CountView chaoCountView;
    private CountView tuiCountView;
    private ImageView iconIV;
    private TextView titleTV;
    private RecyclerEmptyView recyclerView;
    private DetailCardAdapter adapter;
    private int defaultIcon_Id = R.mipmap.app_logo;

    /**
     * The adapter holds this exact list from init onward, so change its contents rather than
     * reassigning the field.
     */
    private List<DetailCardItemBean> dataList = new ArrayList<>();

    private LinearLayout titleLL;//标题栏

    /**
     * Title taken from the XML attribute. setData uses this, not the bean's title, to decide
     * whether the title bar shows.
     */
    private String titleStr;

    public DetailLongCardView(Context context) {
        this(context, null);
    }


    public DetailLongCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailInformationCardView);
        // Index 1 of the DetailInformationCardView attributes gives the icon resource and keeps
        // app_logo when absent. Index 3 gives the title, which is null when absent.
        defaultIcon_Id = typedArray.getResourceId(1, defaultIcon_Id);
        titleStr = typedArray.getString(3);
        typedArray.recycle();
        // mContext and the attribute fields must be set before init, because init inflates with
        // mContext and applies the title and icon.
        mContext = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated layout as children of this LinearLayout,
        // so v is this view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_detail_card, this);
        titleLL = v.findViewById(R.id.ll_card_title);
        chaoCountView = v.findViewById(R.id.count_chao);
        tuiCountView = v.findViewById(R.id.count_tui);
        titleTV = v.findViewById(R.id.tv_card_title);
        iconIV = v.findViewById(R.id.card_icon);
        recyclerView = v.findViewById(R.id.card_rv);


        titleTV.setText(StringUtils.nullToEmpty(titleStr));
        iconIV.setBackgroundResource(defaultIcon_Id);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DetailCardAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);
        ButterKnife.bind(this, v);
    }

    public void setData(DetailLongCardBean bean) {
        if (bean != null) {
            if (StringUtils.isEmpty(titleStr)) {
                titleLL.setVisibility(View.GONE);
            } else {
                titleLL.setVisibility(View.VISIBLE);
            }


            // The bean's title and icon apply only when its title is non-empty, and a zero icon id
            // keeps the current icon. Otherwise the title and icon from the attributes remain.
            if (StringUtils.isNotEmpty(bean.titleStr)) {
                titleTV.setText(StringUtils.nullToBar(bean.titleStr));
                if (bean.iconId != 0) {
                    iconIV.setBackgroundResource(bean.iconId);
                }
            }
            if (StringUtils.isNotEmpty(bean.chaoStr)) {
                chaoCountView.setCountText(bean.chaoStr);
                chaoCountView.setVisibility(View.VISIBLE);
            } else {
                chaoCountView.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(bean.tuiStr)) {
                tuiCountView.setCountText(bean.tuiStr);
                tuiCountView.setVisibility(View.VISIBLE);
            } else {
                tuiCountView.setVisibility(View.GONE);
            }

            // bean.dataList must not be null, since addAll throws on null. DetailLongCardBean
            // starts it as an empty list.
            dataList.clear();
            dataList.addAll(bean.dataList);
            recyclerView.setList(dataList);
        }
    }


}
