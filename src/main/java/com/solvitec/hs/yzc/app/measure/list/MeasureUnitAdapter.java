/*
 * Shows building units as a list where the row at position selectP gets the blue background and
 * white text. Tapping a row moves the selection there, redraws the list and forwards the unit to
 * the item click listener. refreshData puts the selection back on the first row.
 */
package com.solvitec.hs.yzc.app.measure.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureUnitInfo;

import java.util.List;

public class MeasureUnitAdapter extends BaseRVAdapter<MeasureUnitInfo> {

    /**
     * Position of the highlighted row; it starts at 0, so the first unit looks selected before any
     * tap.
     */
    private int selectP = 0;

    public MeasureUnitAdapter(Context context, List<MeasureUnitInfo> datas) {
        super(context, datas);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_unit_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, MeasureUnitInfo item, int p) {
        TextView unitTV = (TextView) holder.getView(R.id.tv_unit_name);
        unitTV.setText(StringUtils.nullToBar(item.buildingUnitName));
        if (selectP == p) {
            unitTV.setBackgroundResource(R.drawable.shape_blue_10);
            unitTV.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            unitTV.setBackgroundResource(R.drawable.shape_white_10);
            unitTV.setTextColor(mContext.getResources().getColor(R.color.textHintColor));
        }

        View rootV = holder.getRootView();
        // The position is re-tagged on every bind, so a recycled row view reports its current
        // position when clicked.
        rootV.setTag(p);
        rootV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = (Integer) v.getTag();
                selectP = p;
                notifyDataSetChanged();
                // The size check skips the callback if the tagged position is past the end of the
                // current data.
                if (onItemClickListner2 != null && p < datas.size()) {
                    onItemClickListner2.onItemClickListner(v, p, datas.get(p));
                }
            }
        });
    }

    public void refreshData() {
        selectP = 0;
        notifyDataSetChanged();
    }
}
