/*
 * Binds check-item rows and highlights the current search keyword in each item's short and full
 * names. Leaf rows that carry a building-depth name show an info label. Tapping that label opens
 * the item's guide HTML in a web view when a guide is present.
 */
package com.solvitec.hs.yzc.app.measure.selectcheckitem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.TagTextView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.common.activity.WebViewActivity;

import java.util.List;

/**
 * 功能：检查项
 */
public class MeasureSelectCheckItemAdapter extends BaseRVAdapter<MeasureSelectCheckInfo> {
   /**
    * Set by refreshKeyword before each list load; bindData reads it whenever rows are bound.
    */
   private String keyword;

    public MeasureSelectCheckItemAdapter(Context context, List<MeasureSelectCheckInfo> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_select_check_item_public;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final MeasureSelectCheckInfo data, int position) {
        TagTextView tagTextView = holder.getView(R.id.tv_title);
        tagTextView.setSpecifiedTextsColor(data.busCheckItemName, keyword);

        tagTextView = holder.getView(R.id.tv_content);
        tagTextView.setSpecifiedTextsColor(data.busCheckItemFullName, keyword, mContext.getResources().getColor(R.color.textHintColor));

        TextView infoTV = holder.getView(R.id.tv_info);
        // The row position is stored on the label at every bind, so a recycled label's click
        // resolves the row it now shows rather than an earlier one.
        infoTV.setTag(position);
        // Only leaves (sonCount 0) with a non-empty depth name show the label; every other row
        // hides it, so a recycled row never keeps a stale label.
        if (data.sonCount == 0 && StringUtils.isNotEmpty(data.itemBuildingDepthName)) {
            infoTV.setVisibility(View.VISIBLE);
            infoTV.setText(StringUtils.nullToBar(data.itemBuildingDepthName));
            infoTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.sonCount == 0 && StringUtils.isNotEmpty(data.itemGuideHTML)) {
                        int index = (int) v.getTag();
                        MeasureSelectCheckInfo info = datas.get(index);
                        WebViewActivity.jumpToWebView(mContext, info.itemGuideHTML, "检查指引");
                    }
                }
            });
        } else {
            infoTV.setVisibility(View.GONE);
        }

    }

    public void refreshKeyword(String keyword) {
        this.keyword = keyword;
    }
}
