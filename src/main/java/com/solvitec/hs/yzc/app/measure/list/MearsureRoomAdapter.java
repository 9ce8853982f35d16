/*
 * Shows one row per floor, each with its name above a four-column grid of rooms, and each grid
 * gets its own nested RoomAdapter built from the floor's roomInfos. Room tiles are styled from the
 * Boolean list MeasureMgr returns for the room's taskTab, the same way as floor and building
 * tiles. Taps on a room go from the nested adapter to the listener set with setOnSonItemClick,
 * which receives the position within that floor's grid and the room.
 */
package com.solvitec.hs.yzc.app.measure.list;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureFloorInfo;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureRoomInfo;

import java.util.List;

public class MearsureRoomAdapter extends BaseRVAdapter<MeasureFloorInfo> {


    private OnItemClickListner2 onSonClick;

    public MearsureRoomAdapter(Context context, List<MeasureFloorInfo> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, MeasureFloorInfo item, int position) {
        holder.setText(R.id.tv_floor_name, item.buildingFloorName);

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_room);
        // A new layout manager and a new adapter are created on every bind, so a recycled row
        // always shows the rooms of the floor now bound to it.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        RoomAdapter adapter = new RoomAdapter(mContext, item.roomInfos);
        // The forwarding listener reads onSonClick only when tapped, so a listener set after
        // binding is still used; without one, room taps are ignored.
        adapter.setOnItemClickListner(new OnItemClickListner2<MeasureRoomInfo>() {
            @Override
            public void onItemClickListner(View view, int position, MeasureRoomInfo info) {
                if (onSonClick != null) {
                    onSonClick.onItemClickListner(view, position, info);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setOnSonItemClick(OnItemClickListner2 onSonClick) {
        this.onSonClick = onSonClick;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_floor_item;
    }

    class RoomAdapter extends BaseRVAdapter<MeasureRoomInfo> {

        public RoomAdapter(Context context, List<MeasureRoomInfo> datas) {
            super(context, datas);
        }

        @Override
        protected void bindData(BaseViewHolder holder, MeasureRoomInfo item, int position) {
            TextView tv_name = (TextView) holder.getView(R.id.tv_room_item);
            tv_name.setText(StringUtils.nullToBar(item.buildingRoomName));

            List<Boolean> recordList = MeasureMgr.getInstance().getFirstRecord(item.taskTab);
            LinearLayout ll_floor = (LinearLayout) holder.getView(R.id.ll_room);

            // Entry 0 may be null and then counts as false, which gives hint-coloured text on the
            // framed background. Entries 1 to 3 are read below, so the list needs at least four
            // values.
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
            return R.layout.layout_measure_room_item;
        }
    }
}
