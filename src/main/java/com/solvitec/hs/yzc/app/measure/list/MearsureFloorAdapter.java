/*
 * Binds each floor entry of one unit to a tile styled like the building tiles, using the Boolean
 * list MeasureMgr returns for the floor's taskTab, and reports taps to a listener set through
 * setOnFloorItemClick. The unit id and name given at construction stay fixed for the adapter and
 * are passed with every tap, together with the tapped position and its floor entry.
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
import com.solvitec.hs.yzc.app.measure.list.info.MeasureFloorInfo;

import java.util.List;

public class MearsureFloorAdapter extends BaseRVAdapter<MeasureFloorInfo> {

    private int unitId;
    private String unitName;
    private OnFloorClick click;

    public MearsureFloorAdapter(Context context, int unitId, String unitName, List<MeasureFloorInfo> datas) {
        super(context, datas);
        this.unitId = unitId;
        this.unitName = unitName;
    }

    @Override
    protected void bindData(BaseViewHolder holder, MeasureFloorInfo item, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_building_name);
        tv_name.setText(StringUtils.nullToBar(item.buildingFloorName));

        List<Boolean> recordList = MeasureMgr.getInstance().getFirstRecord(item.taskTab);
        LinearLayout ll_floor = (LinearLayout) holder.getView(R.id.ll_floor);

        // Entry 0 may be null and is then treated as false. Entries 1 to 3 are read below, so the
        // list needs at least four values.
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

        // The position is stored on the root view and read back on tap, so the listener gets the
        // position from the latest bind of this holder.
        holder.getRootView().setTag(position);
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after binding still
                // receives taps; with none set, taps do nothing.
                if (click != null) {
                    Integer tag = (Integer) v.getTag();
                    // Skips the tap when the stored position is no longer inside the list, for
                    // example tag 5 after the list has shrunk to 5 items.
                    if(tag < datas.size()){
                        click.click(v, tag, unitId, unitName, datas.get(tag));
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_measure_part_one;
    }

    public void setOnFloorItemClick(OnFloorClick click) {
        this.click = click;
    }

    /**
     * Generic callback for a floor tap. The adapter holds it as a raw type and passes the
     * MeasureFloorInfo at the tapped position as info.
     */
    public interface OnFloorClick<T> {
        void click(View view, int position, int unitId, String unitName, T info);
    }
}
