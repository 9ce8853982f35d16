/*
 * Binds each string of a list as the text of tv_card_content in one layout_detail_card_item_item
 * row. DetailCardAdapter uses it for a card's text rows, where an empty list has already become a
 * single "-".
 */
package com.solvitec.hs.yzc.wigget.detaillongcardview;

import android.content.Context;

import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;

import java.util.List;

public class DetailCardContentAdapter extends BaseRVAdapter<String> {

    public DetailCardContentAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_card_item_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, String str, int position) {
        holder.setText(R.id.tv_card_content, str);
    }
}
