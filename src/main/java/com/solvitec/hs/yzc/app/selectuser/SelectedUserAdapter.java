/*
 * Shows chosen users as text rows of the form name（company-description), each with a delete icon.
 * Tapping the icon hands the row's position and user to an optional listener. The adapter does not
 * remove the row itself; any change to datas is up to the listener's owner.
 */
package com.solvitec.hs.yzc.app.selectuser;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUserTab;

import java.util.List;

public class SelectedUserAdapter extends BaseRVAdapter<MeasureUserTab> {

    private boolean isInside;

    public SelectedUserAdapter(Context mContext, List<MeasureUserTab> datas, boolean isInside) {
        super(mContext, datas);
        this.isInside = isInside;
    }

    @Override
    protected void bindData(BaseViewHolder holder, MeasureUserTab data, int position) {
        // Each part goes through nullToBar, so a user with a name but no company or description
        // still gets a full three-part line.
        String value = StringUtils.nullToBar(data.userName) +
                "（" + StringUtils.nullToBar(data.companyName) +
                "-" + StringUtils.nullToBar(data.userDesc) + ")";
        holder.setText(R.id.tv_name, value);

        ImageView iv_delete = holder.getView(R.id.iv_delete);
        // The stored position comes from the last bind. After a removal the list has to be
        // re-bound, or the index read back may point at a different entry in datas.
        iv_delete.setTag(position);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (onDeleteClick != null) {
                    onDeleteClick.onItemClickListner(v, position, datas.get(position));
                }
            }
        });

    }

    /**
     * Receives delete taps; when it is null, taps do nothing.
     */
    private OnItemClickListner2 onDeleteClick;

    public void setOnDeleteClick(OnItemClickListner2 onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_inside_item;
    }
}
