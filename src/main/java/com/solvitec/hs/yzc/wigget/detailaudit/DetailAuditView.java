/*
 * Shows a titled list of audit records. The constructor reads icon and title attributes. init
 * chooses between text and image for the icon, then sets up a vertical RecyclerView bound to a
 * WSAuditAdapter over the view's own dataList. setData later refills that list in place and
 * notifies the adapter, which renders each row.
 */
package com.solvitec.hs.yzc.wigget.detailaudit;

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

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情 审核
 */
public class DetailAuditView extends LinearLayout {

    Context mContext;
    private LinearLayout titleLL;
    private TextView titleTV;
    private ImageView iconIV;
    private TextView iconTV;

    private RecyclerView recyclerView;//滚动视图

    /**
     * Fallback image when the attribute at index 1 is not set.
     */
    private int defaultIcon_Id = R.mipmap.app_logo;//默认图标
    private String defaultIconStr;
    private String titleStr;//标题
    private WSAuditAdapter adapter;

    private List<DetailAuditItemBean> dataList = new ArrayList<DetailAuditItemBean>();

    public DetailAuditView(Context context) {
        this(context, null);
    }

    public DetailAuditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Indices 1, 2 and 3 of this styleable give the icon resource, the icon text and the
        // title. The array is recycled only after all three reads.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.DetailInformationCardView);
        //获取自定义属性对应的值
        defaultIcon_Id = typedArray.getResourceId(1, defaultIcon_Id);
        defaultIconStr = typedArray.getString(2);
        titleStr = typedArray.getString(3);
        typedArray.recycle();
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_detail_audit, this);
        titleLL = (LinearLayout) view.findViewById(R.id.ll_card_title);
        titleTV = (TextView) view.findViewById(R.id.tv_card_title);
        iconIV = (ImageView) view.findViewById(R.id.card_icon);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_sh);
        iconTV = (TextView) view.findViewById(R.id.tv_card_icon);
        titleTV.setText(StringUtils.nullToEmpty(titleStr));
        iconIV.setBackgroundResource(defaultIcon_Id);
        // Non-empty icon text wins: the text shows and the image hides. Otherwise a non-zero
        // resource id shows the image. Otherwise the image and the title text are both hidden, and
        // the icon text keeps its laid-out visibility.
        if (StringUtils.isNotEmpty(defaultIconStr)) {
            iconTV.setText(defaultIconStr);
            iconTV.setVisibility(VISIBLE);
            iconIV.setVisibility(GONE);
        } else if (defaultIcon_Id!=0){
            iconIV.setVisibility(VISIBLE);
            iconTV.setVisibility(GONE);
            iconIV.setBackgroundResource(defaultIcon_Id);
        }else {
            iconIV.setVisibility(GONE);
            titleTV.setVisibility(GONE);
        }
        // 列表项宽度铺满
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter receives this dataList instance; setData clears and refills that same
        // instance rather than assigning a new list.
        adapter = new WSAuditAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);
        ButterKnife.bind(this, view);
    }

    /**
     * 设置数据
     *
     * @param auditBean
     */
    public void setData(DetailAuditBean auditBean) {
        // A null bean leaves the current rows and the title row's visibility as they are.
        if (auditBean == null) return;

        if (StringUtils.isEmpty(titleStr)) {
            titleLL.setVisibility(View.GONE);
        } else {
            titleLL.setVisibility(View.VISIBLE);
        }
        // Clearing first means a null or empty row list from the bean leaves the list empty;
        // notifyDataSetChanged then redraws every row.
        dataList.clear();
        if (ListUtils.isNotEmpty(auditBean.dataList)) {
            dataList.addAll(auditBean.dataList);
        }
        adapter.notifyDataSetChanged();
    }

}
