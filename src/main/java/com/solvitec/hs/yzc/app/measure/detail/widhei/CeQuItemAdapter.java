/*
 * Binds each measured-area record to a list row. The row shows the area name, two pairs of
 * measured values rendered as HTML with per-value colouring, and the height and width design
 * values. Every bind sets all five views from the record, so a recycled row never keeps an earlier
 * row's text.
 */
package com.solvitec.hs.yzc.app.measure.detail.widhei;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;

import java.util.List;

/**
 * 宽高测区测量详情
 */
public class CeQuItemAdapter extends BaseRVAdapter<AmAreaInfo> {

    public CeQuItemAdapter(Context context, List<AmAreaInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_widhei_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, AmAreaInfo data, int position) {
        holder.setText(R.id.tv_title, data.measureAreaName);
        StringBuilder weidu = new StringBuilder();
        StringBuilder hegdu = new StringBuilder();
        // Only the first four values are used. Indices 0 and 1 go to tv_hei_count and indices 2
        // and 3 go to tv_wid_count, each pair joined by a full-width comma. With fewer than four
        // values both strings stay empty, so the two views are cleared. Values past the fourth are
        // ignored.
        if (ListUtils.getListSize(data.measureAreaValues) >= 4) {
            // A value whose valueUnqualifiedFlag is 1 gets the highlight colour, and any other
            // flag gets the default text colour. For example, flags 1 and 0 show the first value
            // highlighted and the second plain.
            weidu.append("<font color='" + ((data.measureAreaValues.get(0).valueUnqualifiedFlag == 1) ? "#F45C5C" : "#333333") + "'>" + "" + data.measureAreaValues.get(0).measureValue + "" + "</font>");
            weidu.append("，");
            weidu.append("<font color='" + ((data.measureAreaValues.get(1).valueUnqualifiedFlag == 1) ? "#F45C5C" : "#333333") + "'>" + "" + data.measureAreaValues.get(1).measureValue + "" + "</font>");

            hegdu.append("<font color='" + ((data.measureAreaValues.get(2).valueUnqualifiedFlag == 1) ? "#F45C5C" : "#333333") + "'>" + "" + data.measureAreaValues.get(2).measureValue + "" + "</font>");
            hegdu.append("，");
            hegdu.append("<font color='" + ((data.measureAreaValues.get(3).valueUnqualifiedFlag == 1) ? "#F45C5C" : "#333333") + "'>" + "" + data.measureAreaValues.get(3).measureValue + "" + "</font>");
        }
        TextView tv = (TextView) holder.getView(R.id.tv_hei_count);
        tv.setText(Html.fromHtml(weidu.toString()));
        TextView tv1 = (TextView) holder.getView(R.id.tv_wid_count);
        tv1.setText(Html.fromHtml(hegdu.toString()));
        holder.setText(R.id.tv_item_sjz,data.heightDesignValue);
        holder.setText(R.id.tv_itemwid_sjz,data.widthDesignValue);
    }
}
