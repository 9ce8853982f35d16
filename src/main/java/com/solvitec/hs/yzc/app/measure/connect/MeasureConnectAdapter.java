/*
 * Recycler adapter that fills each measuring-device row layout with the device's display name.
 */
package com.solvitec.hs.yzc.app.measure.connect;

import android.content.Context;

import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureDeviceTab;

import java.util.List;

public class MeasureConnectAdapter extends BaseRVAdapter<MeasureDeviceTab> {

    public MeasureConnectAdapter(Context mContext, List<MeasureDeviceTab> objects) {
        super(mContext, objects);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_measure_connect;
    }

    @Override
    protected void bindData(BaseViewHolder helper, MeasureDeviceTab item, int position) {
        // Only the display name is shown. The BLE name used for scan matching does not appear.
        helper.setText(R.id.tvName, item.bleShowName);
    }

}
