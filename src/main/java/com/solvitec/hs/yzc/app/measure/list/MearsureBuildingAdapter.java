/*
 * Binds each building entry of a RecyclerView to a tile showing its name, a highlighted or plain
 * style, and up to three coloured status markers. The style and the markers come from the Boolean
 * list that MeasureMgr returns for the item's taskTab. Entry 0 picks the style and entries 1 to 3
 * pick the markers, so the list must hold at least four values.
 */
package com.solvitec.hs.yzc.app.measure.list;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureBuildingInfo;

import java.util.List;

public class MearsureBuildingAdapter extends BaseRVAdapter<MeasureBuildingInfo> {

    public MearsureBuildingAdapter(Context context, List<MeasureBuildingInfo> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, MeasureBuildingInfo item, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_building_name);
        tv_name.setText(StringUtils.nullToBar(item.buildingName));

        List<Boolean> recordList = MeasureMgr.getInstance().getFirstRecord(item.taskTab);
        LinearLayout ll_floor = (LinearLayout) holder.getView(R.id.ll_floor);

        // Entry 0 may be null and then counts as false, which gives hint-coloured text on the
        // framed background; true gives white text on the filled shape.
        if (recordList.get(0) != null && recordList.get(0)) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            ll_floor.setBackgroundResource(R.drawable.shape_change_feise_10);
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.textHintColor));
            ll_floor.setBackgroundResource(R.mipmap.eg_blue_kuang);
        }

        LinearLayout ll_yszt = (LinearLayout) holder.getView(R.id.ll_yszt);
        TextView tv_blue = (TextView) holder.getView(R.id.tv_blue);
        TextView tv_green = (TextView) holder.getView(R.id.tv_green);
        TextView tv_yellow = (TextView) holder.getView(R.id.tv_yellow);

        //先隐藏验收状态区域，内部的东西都隐藏
        ll_yszt.setVisibility(View.GONE);
        tv_blue.setVisibility(View.GONE);
        tv_green.setVisibility(View.GONE);
        tv_yellow.setVisibility(View.GONE);
        //依据values记录来判断验收状态变色
        if (recordList.get(1) || recordList.get(2) || recordList.get(3)) {
            ll_yszt.setVisibility(View.VISIBLE);
            if (recordList.get(1)) {
                tv_blue.setVisibility(View.VISIBLE);
            }
            if (recordList.get(2)) {
                tv_yellow.setVisibility(View.VISIBLE);
            }
            if (recordList.get(3)) {
                tv_green.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_measure_part_one;
    }
}
