package com.solvitec.hs.yzc.wigget.detailcardview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.ImageGridView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：卡片流程内容展示adapter
 */
public class DetailCardAdapter extends BaseRVAdapter<DetailCardItemBean> {

    public DetailCardAdapter(Context context, List<DetailCardItemBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_card_item;
    }

    @Override
    protected void bindData(BaseViewHolder helper, DetailCardItemBean item, int position) {


        // detailType selects one of three panels: 3 shows the attachment group, 4 shows a titled
        // image grid, and any other value shows the text panel, where 40 swaps the text list for
        // an image grid.
        if (item.detailType == 3) {//附件组

            helper.getView(R.id.ll_file).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_text).setVisibility(View.GONE);
            helper.getView(R.id.ll_ims).setVisibility(View.GONE);
            // If fileGroup is null, the file panel is still shown but its name and list keep
            // whatever the reused view held before.
            if (item.fileGroup!=null) {
                // An empty group name falls back to the default label, and a full-width colon is
                // always appended.
                helper.setText(R.id.tv_filegroup_name, (StringUtils.isEmpty(item.fileGroup.attachGroupName)?
                        "相关附件": item.fileGroup.attachGroupName)+"：");

                RecyclerView mRVFile = (RecyclerView) helper.getView(R.id.rv_file);
                // Default child params are full width and wrap height so each nested row stretches
                // across the card.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext){
                    @Override
                    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                };
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRVFile.setLayoutManager(layoutManager);
                // A fresh layout manager and file adapter are created on every bind; isEditFile is
                // passed through to the file adapter.
                DetailCardFileAdapter fileAdapter = new DetailCardFileAdapter(mContext, item.fileGroup.attachList, item.isEditFile);
                mRVFile.setAdapter(fileAdapter);
            }
        } else if(item.detailType == 4){
            helper.getView(R.id.ll_file).setVisibility(View.GONE);
            helper.getView(R.id.ll_text).setVisibility(View.GONE);
            helper.getView(R.id.ll_ims).setVisibility(View.VISIBLE);

            // Plain string concatenation, so a null name or remark shows as "null:".
            helper.setText(R.id.tv_title, item.name + ":");
            helper.setText(R.id.tv_remark, item.remark + ":");
            ImageGridView imageGridView = (ImageGridView) helper.getView(R.id.rv_pic);
            imageGridView.setVisibility(View.VISIBLE);
            imageGridView.setImageList(item.contentList);
        }else{
            helper.getView(R.id.ll_file).setVisibility(View.GONE);
            helper.getView(R.id.ll_ims).setVisibility(View.GONE);
            helper.getView(R.id.ll_text).setVisibility(View.VISIBLE);
            // The name view is hidden when empty but its text is still set, so it reads "null:" if
            // later shown.
            helper.getView(R.id.tv_card_name).setVisibility(StringUtils.isNotEmpty(item.name) ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tv_card_name, item.name + ":");

            ImageGridView imageGridView = (ImageGridView) helper.getView(R.id.card_img);

            RecyclerView mContentRecyclerView = (RecyclerView) helper.getView(R.id.rv_card_content);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext){
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mContentRecyclerView.setLayoutManager(layoutManager);

            LinearLayout ll_content = (LinearLayout) helper.getView(R.id.ll_content);
            //判断是不是图片
            if(item.detailType == 40){
                ll_content.setVisibility(View.GONE);
                imageGridView.setVisibility(View.VISIBLE);
                imageGridView.setImageList(item.contentList);
            }else {
                ll_content.setVisibility(View.VISIBLE);
                imageGridView.setVisibility(View.GONE);
                // An empty or null content list is replaced on the item itself by a single "-", so
                // later binds of the same item see that placeholder instead of an empty list.
                if (ListUtils.isEmpty(item.contentList)) {
                    item.contentList = new ArrayList<>();
                    item.contentList.add("-");
                }

                DetailCardContentAdapter contentAdapter = new DetailCardContentAdapter(mContext, item.contentList,
                        item.colorResId, item.isShowMore, item.moreContent);
                mContentRecyclerView.setAdapter(contentAdapter);
                // The inner content row's position is ignored; both outer listeners receive this
                // card row's position as captured at bind time.
                contentAdapter.setOnItemClickListner(new OnItemClickListner2() {
                    @Override
                    public void onItemClickListner(View v, int contentPosition, Object o) {
                        if (onItemClickListner2!=null){
                            // When both listeners are set, the three-argument listener is called
                            // before the two-argument one.
                            onItemClickListner2.onItemClickListner(v, position, o);
                        }
                        if (onItemClickListner!=null){
                            onItemClickListner.onItemClickListner(v, position);
                        }
                    }
                });
            }
        }
    }
}
