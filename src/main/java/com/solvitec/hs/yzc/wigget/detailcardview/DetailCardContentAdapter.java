/*
 * Renders a list of strings as stacked text rows inside a detail card, one row per string. Color,
 * the "more" flag and the "more" text are fixed at construction and applied the same way to every
 * row, so each row shows the same extra text when isShowMore is true.
 */
package com.solvitec.hs.yzc.wigget.detailcardview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;

import java.util.List;

/**
 * describe：多行文本
 */
public class DetailCardContentAdapter extends BaseRVAdapter<String> {

    public int colorResId;
    public boolean isShowMore;
    public String moreContent;

    public DetailCardContentAdapter(Context context, List<String> datas, int colorResId, boolean isShowMore, String moreContent) {
        super(context, datas);
        this.colorResId = colorResId;
        this.isShowMore = isShowMore;
        this.moreContent = moreContent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_card_item_item;
    }

    @Override
    protected void bindData(BaseViewHolder helper, String item, int position) {
        TextView contentTextView = (TextView) helper.getView(R.id.tv_card_content);
        TextView moreTextView = (TextView) helper.getView(R.id.tv_card_more_content);
        // The extra text is set on every row, even when the flag hides it.
        moreTextView.setText(moreContent);
        moreTextView.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
        contentTextView.setText(StringUtils.nullToBar(item));
        // A colorResId of 0 means no color was chosen, so the row falls back to R.color.textColor;
        // resetting it in both branches also clears the color a reused row held before.
        if (colorResId != 0) {
            contentTextView.setTextColor(mContext.getResources().getColor(colorResId));
        }else{
            contentTextView.setTextColor(mContext.getResources().getColor(R.color.textColor));
        }
    }
}
