/*
 * Shows measuring areas as a two-level list: each outer row gives an area name and a four-column
 * grid of that area's values, drawn by the inner PointAdapter. Selection lives in each value's
 * isClick field, shared with whoever holds the same list. A tap in any grid clears isClick on
 * every value of every area and sets it on the tapped one. It then refreshes the outer list, which
 * rebuilds every grid, and passes the area and value indexes to the listener.
 */
package com.solvitec.hs.yzc.app.measure.housetype;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;

import java.util.List;

/**
 * 包含检查点的适配器
 */
public class MeasurePointAdapter extends BaseRVAdapter<AmAreaInfo> {

    private OnPointClick onPointClick;

    public interface OnPointClick {

        void onClick(View view, int groupPosition, int pointPosition);
    }

    public MeasurePointAdapter(Context context, List<AmAreaInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_measure_point_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, AmAreaInfo data, int position) {
        holder.setText(R.id.tv_cq_name, data.measureAreaName);
        RecyclerView pointRV = (RecyclerView) holder.getView(R.id.rv_detail_point);
        // Values are laid out four per row.
        pointRV.setLayoutManager(new GridLayoutManager(mContext, 4));
        // A new inner adapter is made on every bind, so a refresh of the outer list redraws all
        // grids with the current isClick flags.
        PointAdapter adapter = new PointAdapter(mContext, data.measureAreaValues);
        adapter.setOnItemClickListner(new OnItemClickListner2<AmAreaValueInfo>() {

            // Keeps the outer row index, because the click callback's own position parameter is
            // the index inside the grid.
            int groupPosition = position;

            @Override
            public void onItemClickListner(View v, int position, AmAreaValueInfo data) {
                // The tap is ignored unless the area still has a value at that index.
                if (ListUtils.isNotEmpty(datas.get(groupPosition).measureAreaValues)) {
                    if (datas.get(groupPosition).measureAreaValues.size() > position) {
                        for (int i = 0; i < datas.size(); i++) {
                            if (ListUtils.isNotEmpty(datas.get(i).measureAreaValues)) {
                                for (int j = 0; j < datas.get(i).measureAreaValues.size(); j++) {
                                    // For example, a tap on value 2 of area 1 leaves exactly one
                                    // value in the whole list with isClick 1.
                                    datas.get(i).measureAreaValues.get(j).isClick = groupPosition == i && j == position ? 1 : 0;
                                }
                            }
                        }
                        // Refreshes the outer adapter so every grid drops the old selection, not
                        // just the tapped one.
                        notifyDataSetChanged();
                        if (onPointClick != null) {
                            onPointClick.onClick(v, groupPosition, position);
                        }
                    }
                }
            }
        });
        pointRV.setAdapter(adapter);
    }

    public void setOnPointClick(OnPointClick onPointClick) {
        this.onPointClick = onPointClick;
    }

    class PointAdapter extends BaseRVAdapter<AmAreaValueInfo> {

        public PointAdapter(Context context, List<AmAreaValueInfo> datas) {
            super(context, datas);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_m_point_item;
        }

        @Override
        protected void bindData(BaseViewHolder holder, AmAreaValueInfo data, int position) {
            TextView pointTV = (TextView) holder.getView(R.id.tv_point_item);
            pointTV.setText(StringUtils.nullToEmpty(data.measureValue));
            //是否被选中
            if (data.isClick == 1) {
                pointTV.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (data.valueUnqualifiedFlag == 1) {
                pointTV.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                pointTV.setTextColor(mContext.getResources().getColor(R.color.textColor));
            }
            // The background follows the same selection flag, giving the selected value a blue
            // shape.
            pointTV.setBackgroundResource(data.isClick == 1 ? R.drawable.shape_blue_10 : R.drawable.shape_feise_kuang);
        }

    }

}
