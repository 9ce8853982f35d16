/*
 * Adapts a list of DetailLongCardBean items through BaseRVAdapter by supplying the two hooks it
 * overrides: getLayoutId for the row layout and bindData for each row.
 */
package com.solvitec.hs.yzc.wigget.detaillongcardview;

import android.content.Context;

import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;

import java.util.List;

public class DetailCardLongAdapter extends BaseRVAdapter<DetailLongCardBean> {

    public DetailCardLongAdapter(Context context, List<DetailLongCardBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void bindData(BaseViewHolder holder, DetailLongCardBean bean, int position) {

    }
}
