/*
 * Binds each audit record to a list row. It picks a highlight color from reviewType and writes a
 * text block whose review name part is drawn in that color, plus a formatted review time.
 * DetailAuditView supplies the list, and getLayoutId names the row layout.
 */
package com.solvitec.hs.yzc.wigget.detailaudit;

import android.content.Context;
import android.widget.TextView;

import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.TagTextView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;

import java.util.List;

/**
 * 详情 审核
 */

public class WSAuditAdapter extends BaseRVAdapter<DetailAuditItemBean> {

    public WSAuditAdapter(Context mContext, List<DetailAuditItemBean> dataList) {
        super(mContext, dataList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ws_detail_audit_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final DetailAuditItemBean model, int position) {
        TagTextView tvTimer = (TagTextView) holder.getView(R.id.tv_shr);
        TextView time = (TextView) holder.getView(R.id.tv_time);
        // The codes fall into four color groups (green, red, orange, blue) that match the groups
        // in DetailAuditItemBean's class comment. Any other code gets the hint text color. For
        // example, 1127573 gives blue and 0 gives the hint color.
        int color = -1;
        if (model.reviewType == 1033501 || model.reviewType == 1033528 || model.reviewType == 1015632 || model.reviewType == 1126511 || model.reviewType==1127572) {
            color = mContext.getResources().getColor(R.color.green);
        } else if (model.reviewType == 1033502 || model.reviewType == 1033523 || model.reviewType == 1033529 || model.reviewType == 1015633 || model.reviewType == 1126512 || model.reviewType==1127571) {
            color = mContext.getResources().getColor(R.color.red);
        } else if (model.reviewType == 1033503 || model.reviewType == 1015631 || model.reviewType == 1126513) {
            color = mContext.getResources().getColor(R.color.orange);
        } else if (model.reviewType == 1127573) {
            color = mContext.getResources().getColor(R.color.blue);
        } else {
            color = mContext.getResources().getColor(R.color.textHintColor);
        }
        // The text reads name(desc):typeName, then a new line with the explanation label and text,
        // each field passed through nullToBar. The same nullToBar type name is passed as the
        // substring to color.
        tvTimer.setSpecifiedTextsColor(StringUtils.nullToBar(model.reviewUserName) + "(" + StringUtils.nullToBar(model.reviewUserDesc) + ")" + ":" + StringUtils.nullToBar(model.reviewTypeName) + "  \n审核说明：" + StringUtils.nullToBar(model.reviewExplain), StringUtils.nullToBar(model.reviewTypeName), color);
        // The long timestamp is formatted by DateUtils.getDetailTime.
        time.setText(DateUtils.getDetailTime(model.reviewTime));

    }
}
