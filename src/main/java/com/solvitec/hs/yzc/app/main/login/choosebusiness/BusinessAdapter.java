/*
 * Binds each business entry of the choose-business list into layout_login_business rows, showing
 * the business's small logo and its name.
 */
package com.solvitec.hs.yzc.app.main.login.choosebusiness;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cg.baseproject.utils.GlideUtil;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.login.LoginBusinessEntity;

import java.util.List;

public class BusinessAdapter extends BaseRVAdapter<LoginBusinessEntity.BusinessListBean> {

    public BusinessAdapter(Context context, List<LoginBusinessEntity.BusinessListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_login_business;
    }

    @Override
    protected void bindData(BaseViewHolder holder, LoginBusinessEntity.BusinessListBean data, int position) {

        ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);

        // INVISIBLE rather than GONE keeps the icon's space in the row. busBusinessLogo itself
        // must be non-null or this line throws.
        ivIcon.setVisibility(StringUtils.isNotEmpty(data.busBusinessLogo.small) ? View.VISIBLE : View.INVISIBLE);
        // The load runs even for an empty URL; in that case the view is already hidden.
        GlideUtil.load(mContext, data.busBusinessLogo.small, ivIcon);

        holder.setText(R.id.tvName, data.busBusinessName);


    }


}
