/*
 * Binds each DetailAuditProcessEntity to one row of a vertical timeline: a status dot, a connector
 * line, the node name, the formatted time, "user(status)" text, an optional note and an optional
 * nested attachment list. BaseRVAdapter inflates the row from getLayoutId and calls bindData for
 * each position, and the row's look depends on both the item and where it sits in datas.
 */
package com.solvitec.hs.yzc.wigget.detailauditprocess;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.detailcardview.DetailCardFileAdapter;

import java.util.List;

public class DetailAuditProcessAdapter extends BaseRVAdapter<DetailAuditProcessEntity> {

    private int typeCode; //流程类型

    public DetailAuditProcessAdapter(Context context, List<DetailAuditProcessEntity> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_audit_process;
    }

    @Override
    protected void bindData(BaseViewHolder helper, DetailAuditProcessEntity item, int position) {
        TextView pointTV = (TextView) helper.getView(R.id.tv_point);
        TextView lineTV = (TextView) helper.getView(R.id.tv_line);
        // Only the first row gets the blue dot; every other row gets the other circle drawable.
        pointTV.setBackgroundResource(position == 0 ? R.drawable.cicle_change_blue : R.drawable.cicle_change_feise);
        // The connector is hidden on the last row so the line stops at the final node; with three
        // items, rows 0 and 1 show it and row 2 does not.
        lineTV.setVisibility(position == datas.size()-1 ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_standing, StringUtils.nullToBar(item.reviewNodeName));
        helper.setText(R.id.tv_time, DateUtils.getDetailTime(item.reviewAppTime));
        helper.setText(R.id.tv_name, StringUtils.nullToBar(item.reviewUserName) + "(" +  StringUtils.nullToBar(item.reviewStatusName) + ")");
        TextView explainTV = (TextView) helper.getView(R.id.tv_note);
        // Both branches set visibility because row views are reused and would otherwise keep the
        // previous item's note state.
        if(StringUtils.isNotEmpty(item.reviewExplain)){
            explainTV.setVisibility(View.VISIBLE);
            explainTV.setText(StringUtils.nullToBar(item.reviewExplain));
        }else{
            explainTV.setVisibility(View.GONE);
        }
        RecyclerEmptyView recyclerView = (RecyclerEmptyView) helper.getView(R.id.rev_file);
        if(ListUtils.isNotEmpty(item.attachList)){
            recyclerView.setVisibility(View.VISIBLE);
            // A new file adapter is built on every bind; false goes in the slot where
            // DetailCardAdapter passes the item's isEditFile flag.
            recyclerView.setAdapter(new DetailCardFileAdapter(mContext, item.attachList, false));
        }else{
            recyclerView.setVisibility(View.GONE);
        }
    }
}
