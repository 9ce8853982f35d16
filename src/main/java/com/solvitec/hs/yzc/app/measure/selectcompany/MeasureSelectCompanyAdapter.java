/*
 * Binds each contractor row into the check-item layout, showing its short name as the title and
 * its full name as the content. Both texts go through TagTextView.setSpecifiedTextsColor with the
 * keyword set by refreshKeyword, so matches of the current search are coloured. The content line
 * also passes the hint text colour.
 */
package com.solvitec.hs.yzc.app.measure.selectcompany;

import android.content.Context;

import com.cg.baseproject.view.TagTextView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureContractorTab;

import java.util.List;

public class MeasureSelectCompanyAdapter extends BaseRVAdapter<MeasureContractorTab> {
    /**
     * Null until refreshKeyword is first called; the activity sets it before each list refresh.
     */
    private String keyword;


    public MeasureSelectCompanyAdapter(Context context, List<MeasureContractorTab> lists) {
        super(context, lists);
    }

    public void refreshKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_select_check_item_public;
    }

    @Override
    protected void bindData(BaseViewHolder holder, MeasureContractorTab bean, int position) {
        TagTextView title = (TagTextView) holder.getView(R.id.tv_title);
        title.setSpecifiedTextsColor(bean.contractorName, keyword);
        TagTextView content = (TagTextView) holder.getView(R.id.tv_content);
        content.setSpecifiedTextsColor(bean.contractorFullName, keyword, mContext.getResources().getColor(R.color.textHintColor));
    }
}
