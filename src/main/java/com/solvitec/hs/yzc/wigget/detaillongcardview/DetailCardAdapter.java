/*
 * Renders each DetailCardItemBean as one row of view_card_item and uses detailType to pick which
 * of three sections is visible. Type 3 shows the file section, type 4 shows the image section with
 * a title and remark, and every other type shows the text section. The text section holds either
 * an image grid (type 40) or a nested vertical list of strings bound by DetailCardContentAdapter.
 * The file section nests a DetailCardFileAdapter. Each branch sets all three section visibilities,
 * because a recycled holder may still show the section of the row it held before.
 */
package com.solvitec.hs.yzc.wigget.detaillongcardview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.ImageGridView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.detailcardview.DetailCardFileAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailCardAdapter extends BaseRVAdapter<DetailCardItemBean> {

    public DetailCardAdapter(Context context, List<DetailCardItemBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_card_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, DetailCardItemBean bean, int position) {
        if (bean.detailType == 3) {
            holder.getView(R.id.ll_file).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_text).setVisibility(View.GONE);
            holder.getView(R.id.ll_ims).setVisibility(View.GONE);
            // With no file group the file section stays visible, but its label and list keep
            // whatever this holder last showed.
            if (bean.fileGroup != null) {
                holder.setText(R.id.tv_filegroup_name, StringUtils.nullToBar(bean.fileGroup.attachGroupName) + "：");
                RecyclerView recyclerView = ((RecyclerView) holder.getView(R.id.rv_file));
                // Overriding the default params makes child rows that carry no params of their own
                // span the full width and wrap their height. A fresh manager is built on every
                // bind.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                    @Override
                    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    }
                };
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(new DetailCardFileAdapter(mContext, bean.fileGroup.attachList, false));

            }
        } else if (bean.detailType == 4) {
            holder.getView(R.id.ll_file).setVisibility(View.GONE);
            holder.getView(R.id.ll_text).setVisibility(View.GONE);
            holder.getView(R.id.ll_ims).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_title, bean.name + ":");
            holder.setText(R.id.tv_remark, bean.remark + ":");
            ImageGridView rv_pic = (ImageGridView) holder.getView(R.id.rv_pic);
            rv_pic.setVisibility(View.VISIBLE);
            rv_pic.setImageList(bean.contentList);
        } else {
            holder.getView(R.id.ll_file).setVisibility(View.GONE);
            holder.getView(R.id.ll_ims).setVisibility(View.GONE);
            holder.getView(R.id.ll_text).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_card_name).setVisibility(StringUtils.isNotEmpty(bean.name) ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tv_card_name, bean.name + ":");
            ImageGridView rvImg = (ImageGridView) holder.getView(R.id.card_img);
            RecyclerView recyclerView = ((RecyclerView) holder.getView(R.id.rv_card_content));
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            LinearLayout lin_content = (LinearLayout) holder.getView(R.id.ll_content);
            // Type 40 comes from DetailCardItemBean's two-argument list constructor. It swaps the
            // text list for the image grid, which is fed from the same contentList.
            if (bean.detailType == 40) {
                lin_content.setVisibility(View.GONE);
                rvImg.setVisibility(View.VISIBLE);
                rvImg.setImageList(bean.contentList);
            } else {
                lin_content.setVisibility(View.VISIBLE);
                rvImg.setVisibility(View.GONE);

                // A content list that ListUtils.isEmpty reports as empty is replaced on the bean
                // itself by a one-item list holding "-". Later binds of the same bean therefore
                // find the dash list already in place. Example: new DetailCardItemBean("Note", "")
                // starts with an empty list and renders as "Note:" over "-".
                if (ListUtils.isEmpty(bean.contentList)) {
                    bean.contentList = new ArrayList<>();
                    bean.contentList.add("-");
                }
                // A new DetailCardContentAdapter is created on every bind, with one text row per
                // string.
                recyclerView.setAdapter(new DetailCardContentAdapter(mContext, bean.contentList));
            }
        }
    }
}
