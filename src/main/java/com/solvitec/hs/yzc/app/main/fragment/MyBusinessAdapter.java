/*
 * Binds one business entry per row of a RecyclerView list into layout_my_business, showing its
 * logo, name, checked state and a tag for the current one. getLayoutId names the row layout and
 * bindData fills a row from one entry. bindData only reads the entry's fields, so a change to
 * isCheck or isCurrent shows only after that row is bound again.
 */
package com.solvitec.hs.yzc.app.main.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cg.baseproject.utils.GlideUtil;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.login.LoginBusinessEntity;

import java.util.List;

public class MyBusinessAdapter extends BaseRVAdapter<LoginBusinessEntity.BusinessListBean> {


    public MyBusinessAdapter(Context context, List<LoginBusinessEntity.BusinessListBean> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_business;
    }

    @Override
    protected void bindData(BaseViewHolder holder, LoginBusinessEntity.BusinessListBean data, int position) {
        ImageView ivCheck = holder.getView(R.id.ivCheck);
        ImageView ivIcon = holder.getView(R.id.ivIcon);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvCurrent = holder.getView(R.id.tvCurrent);

        // INVISIBLE rather than GONE keeps the icon's space reserved when there is no small logo;
        // busBusinessLogo itself is dereferenced, so it must be non-null for every entry.
        ivIcon.setVisibility(StringUtils.isNotEmpty(data.busBusinessLogo.small) ? View.VISIBLE : View.INVISIBLE);
        GlideUtil.load(mContext, data.busBusinessLogo.small, ivIcon);
        // nullToBar puts placeholder text in place of a null name, so the row is never blank.
        tvName.setText(StringUtils.nullToBar(data.busBusinessName));
        ivCheck.setBackgroundResource(data.isCheck ? R.mipmap.icon_my_business_check : R.mipmap.icon_my_business_uncheck);
        tvName.setTextColor(data.isCheck ? mContext.getResources().getColor(R.color.blue) : mContext.getResources().getColor(R.color.textHintColor));
        // GONE removes the current tag and its space for every entry that is not the active one.
        tvCurrent.setVisibility(data.isCurrent ? View.VISIBLE : View.GONE);
    }
}
