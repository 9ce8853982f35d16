/*
 * Binds each measurement area to a list row: the title, a line with the point count and pass rate,
 * and the area's values as HTML text in which values flagged unqualified are red and the others
 * dark gray. Values with empty text are left out of that last line.
 */
package com.solvitec.hs.yzc.app.measure.detail.topdetailfragment;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;

import java.util.List;

public class CeQuItemAdapter extends BaseRVAdapter<AmAreaInfo> {

  public CeQuItemAdapter(Context mContext, List<AmAreaInfo> mList) {
    super(mContext, mList);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_detail_cq_item;
  }

  @Override
  protected void bindData(BaseViewHolder holder, AmAreaInfo amAreaInfo, int position) {
    holder.setText(R.id.tv_title, amAreaInfo.measureAreaName);
    // measureGoodRatio is a fraction, printed as a percent kept to two decimals, so 0.5 shows as
    // "合格率:50.0%". The point count includes values that are empty.
    holder.setText(R.id.tv_num,
        "计算点数:" + ListUtils.getListSize(amAreaInfo.measureAreaValues)
            + "   合格率:" + StringUtils.doubleKeepPoint("" + amAreaInfo.measureGoodRatio * 100, 2) + "%");

    // Example: values "3", "" and "5" with only "5" flagged give 3 in #333333, a full-width comma,
    // then 5 in #F45C5C; the empty value adds neither text nor a separator.
    StringBuilder builder = new StringBuilder();
    if (ListUtils.isNotEmpty(amAreaInfo.measureAreaValues)) {
      for (int i = 0; i < amAreaInfo.measureAreaValues.size(); i++) {
        if (StringUtils.isNotEmpty(amAreaInfo.measureAreaValues.get(i).measureValue)) {
          // The full-width separator goes between printed values.
          if (builder.length() > 0) {
            builder.append("，");
          }
          // Only a flag of exactly 1 makes a value red; any other flag value takes the gray
          // branch.
          if (amAreaInfo.measureAreaValues.get(i).valueUnqualifiedFlag == 1) {
            builder.append("<font color='#F45C5C'>"
                + amAreaInfo.measureAreaValues.get(i).measureValue + "</font>");
          } else {
            builder.append("<font color='#333333'>"
                + amAreaInfo.measureAreaValues.get(i).measureValue + "</font>");
          }
        }
      }
    }
    TextView textView = (TextView) holder.getView(R.id.tv_count);
    // Html.fromHtml turns the font tags into colored spans; an area with no printed values gets an
    // empty line.
    textView.setText(Html.fromHtml(builder.toString()));
  }

}
