/*
 * Binds one measuring-area record to a list row: the area name, three lines of measured values and
 * three design values. getLayoutId names the row layout that bindData fills. bindData reads the
 * first six entries of the area's value list in pairs and wraps each value in an HTML font tag
 * whose colour comes from that value's unqualified flag. The markup is rendered through
 * Html.fromHtml, so the colour shows in the TextView.
 */
package com.solvitec.hs.yzc.app.measure.detail.widheithin;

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
 * 测区item 适配器
 */
public class CeQuItemAdapter extends BaseRVAdapter<AmAreaInfo> {

    public CeQuItemAdapter(Context context, List<AmAreaInfo> dataList) {
        super(context, dataList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_widhei_thin_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, AmAreaInfo data, int position) {
        holder.setText(R.id.tv_title, data.measureAreaName);

        // The three builders start empty, so a row with fewer than six values shows blank value
        // text instead of text left over from a recycled row.
        StringBuilder heiVAlueBuilder = new StringBuilder();
        StringBuilder wirhVAlueBuilder = new StringBuilder();
        StringBuilder thinVAlueBuilder = new StringBuilder();
        // Six values are needed. Indexes 0–1 fill the height text, 2–3 the width text and 4–5 the
        // thickness text, and entries past index 5 are never shown.
        if (ListUtils.getListSize(data.measureAreaValues) >= 6){
            String cl1Str;
            int heiFlag = data.measureAreaValues.get(0).valueUnqualifiedFlag; //1：不合格
            // A flag of 1 picks #F45C5C and any other value picks #333333. For example, flags 0
            // and 1 on values a and b give <font color='#333333'>a</font>，<font
            // color='#F45C5C'>b</font>.
            String heiFlagColor = heiFlag == 1 ?"#F45C5C" :"#333333";
            cl1Str = "<font color='" + heiFlagColor + "'>" + data.measureAreaValues.get(0).measureValue + "</font>";
            heiVAlueBuilder.append(cl1Str);
            // The full-width comma separates the two values of a pair.
            heiVAlueBuilder.append("，");
            int heiFlag2 = data.measureAreaValues.get(1).valueUnqualifiedFlag;
            String heiFlagColor2 = heiFlag2 == 1 ?"#F45C5C" :"#333333";
            cl1Str = "<font color='" + heiFlagColor2 + "'>" + data.measureAreaValues.get(1).measureValue + "</font>";
            heiVAlueBuilder.append(cl1Str);

            String cl2Str;
            int widFlag = data.measureAreaValues.get(2).valueUnqualifiedFlag;
            String widColor = widFlag == 1 ?"#F45C5C" :"#333333";
            cl2Str = "<font color='" + widColor + "'>" + data.measureAreaValues.get(2).measureValue + "</font>";
            wirhVAlueBuilder.append(cl2Str);
            wirhVAlueBuilder.append("，");
            int widFlag2 = data.measureAreaValues.get(3).valueUnqualifiedFlag;
            String widColor2 = widFlag2 == 1 ?"#F45C5C" :"#333333";
            cl2Str = "<font color='" + widColor2 + "'>" + data.measureAreaValues.get(3).measureValue + "</font>";
            wirhVAlueBuilder.append(cl2Str);

            String cl3Str;
            int thinFlag = data.measureAreaValues.get(4).valueUnqualifiedFlag;
            String thinColor = thinFlag == 1 ?"#F45C5C" :"#333333";
            cl3Str = "<font color='" + thinColor + "'>" + data.measureAreaValues.get(4).measureValue + "</font>";
            thinVAlueBuilder.append(cl3Str);
            thinVAlueBuilder.append("，");
            int thinFlag2 = data.measureAreaValues.get(5).valueUnqualifiedFlag;
            String thinColor2 = thinFlag2 == 1 ?"#F45C5C" :"#333333";
            cl3Str = "<font color='" + thinColor2 + "'>" + data.measureAreaValues.get(5).measureValue + "</font>";
            thinVAlueBuilder.append(cl3Str);
        }
        ((TextView) holder.getView(R.id.tv_hei_count)).setText(Html.fromHtml(heiVAlueBuilder.toString()));
        ((TextView) holder.getView(R.id.tv_wid_count)).setText(Html.fromHtml(wirhVAlueBuilder.toString()));
        ((TextView) holder.getView(R.id.tv_thin_count)).setText(Html.fromHtml(thinVAlueBuilder.toString()));

        // Design values are set whether or not the six measured values were present.
        holder.setText(R.id.tv_item_sjz, data.heightDesignValue);
        holder.setText(R.id.tv_itemwid_sjz, data.widthDesignValue);
        holder.setText(R.id.tv_itemthin_sjz, data.thickDesignValue);

    }

}
