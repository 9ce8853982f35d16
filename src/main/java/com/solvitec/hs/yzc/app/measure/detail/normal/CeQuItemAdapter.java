/*
 * Binds each measurement-area record to one list row: a title, a summary line chosen by the
 * measure method code given at construction, and a comma-joined list of measured values rendered
 * as HTML. The base adapter calls getLayoutId for the row layout and bindData once per row. The
 * detail fragment builds it with the record's goodRateType and area list.
 */
package com.solvitec.hs.yzc.app.measure.detail.normal;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureMethodEnum;

import java.util.List;

public class CeQuItemAdapter extends BaseRVAdapter<AmAreaInfo> {

    // code of the MeasureMethodEnum used for the summary line
    private int measureMothed;

    public CeQuItemAdapter(Context context, int measureMothed, List<AmAreaInfo> mList) {
        super(context, mList);
        this.measureMothed = measureMothed;
    }

    @Override
    protected void bindData(BaseViewHolder holder, AmAreaInfo item, int position) {
        holder.setText(R.id.tv_title, item.measureAreaName);
        String listNum = "";
        // HEI and NORMAL_AND_DESIGN show design value, point count and pass rate. The rate is
        // stored as a fraction, so 0.85 becomes 85.0 before doubleKeepPoint is called with 2 and a
        // "%" is appended.
        if (measureMothed == MeasureMethodEnum.HEI.getCode() || measureMothed == MeasureMethodEnum.NORMAL_AND_DESIGN.getCode()) {
            listNum = "设计值:" + StringUtils.nullToBar(item.designValue) + "  计算点数:" + ListUtils.getListSize(item.measureAreaValues) + "   合格率:" + StringUtils.doubleKeepPoint("" + item.measureGoodRatio * 100, 2) + "%";
        } else if (measureMothed == MeasureMethodEnum.MAX_OFFSET.getCode()) {
            listNum = "设计值:" + StringUtils.nullToBar(item.designValue) + "  计算点数:" + ListUtils.getListSize(item.measureAreaValues);
        } else if (measureMothed == MeasureMethodEnum.FZX.getCode()) {
            // For FZX the summary is blank; only the title and the values are shown.
            listNum = "";
        } else {
            // Any code not matched above, including unknown ones, gets point count and pass rate
            // but no design value.
            listNum = "计算点数:" + ListUtils.getListSize(item.measureAreaValues) + "   合格率:" + StringUtils.doubleKeepPoint("" + item.measureGoodRatio * 100, 2) + "%";
        }
        holder.setText(R.id.tv_num, listNum);

        // unqualified values are shown in red
        StringBuilder ss = new StringBuilder();
        if (ListUtils.isNotEmpty(item.measureAreaValues)) {
            for (int i = 0; i < item.measureAreaValues.size(); i++) {
                // Entries with an empty measureValue are skipped. The separator is added only when
                // text already exists, so the list never starts with a comma even if the first
                // entries are skipped.
                if (StringUtils.isNotEmpty(item.measureAreaValues.get(i).measureValue)) {
                    if (ss.length() > 0) {
                        ss.append("，");
                    }
                    // Only a flag of exactly 1 marks a value red; any other flag value uses the
                    // dark colour.
                    if (item.measureAreaValues.get(i).valueUnqualifiedFlag == 1) {
                        ss.append("<font color='#F45C5C'>" + item.measureAreaValues.get(i).measureValue + "</font>");
                    } else {
                        ss.append("<font color='#333333'>" + item.measureAreaValues.get(i).measureValue + "</font>");
                    }
                }
            }
        }
        TextView count = holder.getView(R.id.tv_count);
        // Html.fromHtml turns the font tags into coloured spans. With no values the text is empty.
        count.setText(Html.fromHtml(ss.toString()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_cq_item;
    }
}
