/*
 * Shows a list of users as selectable rows, each with an avatar, a name and description line, and
 * a company line. A row is marked checked when its userId matches an entry in changeList. Tapping
 * a row either replaces the selection (single mode) or toggles that user in or out (multi mode),
 * then redraws every row and tells the optional listener. refreshData rebuilds the selection from
 * ids, and getChangeUser returns the live selection list.
 */
package com.solvitec.hs.yzc.app.selectuser;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUserTab;

import java.util.ArrayList;
import java.util.List;

public class SelectUserAdapter extends BaseRVAdapter<MeasureUserTab> {
    private boolean isSingle;
    private OnUserItemCLick click;
    /**
     * Selected users, shared by row marking and click handling; getChangeUser returns this same
     * list, so callers see later changes.
     */
    private List<MeasureUserTab> changeList = new ArrayList<>();

    public SelectUserAdapter(Context mContext, boolean isSingle, List<MeasureUserTab> datas) {
        super(mContext, datas);
        this.isSingle = isSingle;
    }

    @Override
    protected void bindData(BaseViewHolder holder, MeasureUserTab data, int position) {

        ImageView m_iv = holder.getView(R.id.iv_user);
        RequestOptions options = new RequestOptions()
                .placeholder(mContext.getResources().getDrawable(R.mipmap.my_icon))
                .error(mContext.getResources().getDrawable(R.mipmap.my_icon))
                .fallback(mContext.getResources().getDrawable(R.mipmap.my_icon));
        Glide.with(mContext)
                .load(data.userUrl)
                .apply(options)
                .into(m_iv);
        holder.setText(R.id.tv_name, StringUtils.nullToBar(data.userName)+"   "+StringUtils.nullToEmpty(data.userDesc));
        holder.setText(R.id.tv_role_name, data.companyName);
        ImageView iv_check = holder.getView(R.id.iv_check);
        // Reset to unchecked before the match loop because holders are reused; without it a
        // recycled row would keep the previous user's checked mark.
        iv_check.setBackgroundResource(R.drawable.checkbox);
        for(int i=0;i<changeList.size();i++){
            if(data.userId==changeList.get(i).userId) iv_check.setBackgroundResource(R.drawable.checkbox_true);
        }

        // The bound user rides on the row's tag so the click handler reads it from the view.
        holder.getRootView().setTag(data);
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeasureUserTab tab=(MeasureUserTab)v.getTag();
                // Single mode: selecting B when [A] is selected leaves [B].
                if(isSingle){
                    changeList.clear();
                    changeList.add(tab);
                    notifyDataSetChanged();
                }else{
                    // Multi mode keeps the index of the last match; with [A,B], tapping B removes
                    // index 1 giving [A], while tapping C gives [A,C].
                    int tag=-1;
                    for(int i=0;i<changeList.size();i++){
                        if(tab.userId==changeList.get(i).userId) tag=i;
                    }
                    if(tag!=-1){
                        changeList.remove(tag);
                    }else{
                        changeList.add(tab);
                    }
                    notifyDataSetChanged();
                }

                // Called after the selection has changed, with isSingle as the flag.
                if(click!=null) click.click(v,tab,isSingle);
            }
        });

    }

    public List<MeasureUserTab> getChangeUser(){
        return changeList;
    }
    public void setOnItemClick(OnUserItemCLick clicks){
        this.click=clicks;
    }
    /**
     * For each id in order, adds the first data item with that userId; ids with no match are
     * skipped. Rows are not redrawn here, so marks change only after the next notify.
     */
    public  void refreshData(List<Integer> ids){
        changeList.clear();
        if(ListUtils.isNotEmpty(ids) && ListUtils.isNotEmpty(datas)){
            for(int i=0;i<ids.size();i++){
                for(int j=0;j<datas.size();j++){
                    if(ids.get(i)==datas.get(j).userId){
                        changeList.add(datas.get(j));
                        break;
                    }
                }
            }
        }

    }
    public interface OnUserItemCLick {
        void click(View view, MeasureUserTab data,boolean flag);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.layout_select_user_item;
    }
}
