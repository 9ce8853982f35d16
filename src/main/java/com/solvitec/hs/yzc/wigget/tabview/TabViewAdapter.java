/*
 * Binds KeyValue entries as segmented tabs: each title shows the entry's name through nullToBar,
 * and a divider follows every tab but the last. The chosen tab gets white text on a blue
 * background; the others get hint-coloured text on white. The first and last tabs use left- and
 * right-rounded shapes, so the row reads as one rounded bar. Tapping a title stores its position
 * as choosePosition, rebinds every item, then calls the listener.
 */
package com.solvitec.hs.yzc.wigget.tabview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cg.baseproject.model.KeyValue;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;

import java.util.List;

public class TabViewAdapter extends BaseRVAdapter<KeyValue> {

    /**
     * Index of the highlighted tab, starting at the first; each bound position is compared with
     * it.
     */
    private int choosePosition = 0;
    private OnItemClickListner2 click;

    public TabViewAdapter(Context context, List<KeyValue> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, KeyValue keyValue, int position) {
        TextView tv_tab_line = holder.getView(R.id.tv_tab_line);
        // Hides the divider after the last tab. The else branch is needed because a recycled
        // holder keeps the visibility it had before.
        if(position == datas.size()-1){
            tv_tab_line.setVisibility(View.GONE);
        }else{
            tv_tab_line.setVisibility(View.VISIBLE);
        }

        TextView tv_tab_title = holder.getView(R.id.tv_tab_title);
        tv_tab_title.setText(StringUtils.nullToBar(keyValue.name));
        if(position == choosePosition){
            //选择当前item
            tv_tab_title.setTextColor(mContext.getResources().getColor(R.color.white));
            // Position 0 is tested first, so with a single tab it gets the left-rounded shape, not
            // the right one.
            if(position == 0){
                tv_tab_title.setBackgroundResource(R.drawable.shape_change_blue_left_10);
            }else if(position == datas.size()-1){
                tv_tab_title.setBackgroundResource(R.drawable.shape_change_blue_right_10);
            }else{
                tv_tab_title.setBackgroundResource(R.drawable.tabcolor);
            }
        }else{
            //未选择当前item
            tv_tab_title.setTextColor(mContext.getResources().getColor(R.color.textHintColor));
            if(position == 0){
                tv_tab_title.setBackgroundResource(R.drawable.shape_white_left_10);
            }else if(position == datas.size()-1){
                tv_tab_title.setBackgroundResource(R.drawable.shape_white_right_10);
            }else{
                tv_tab_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

        }
        // The click handler reads the position back from this tag, so it uses the position from
        // the latest bind.
        tv_tab_title.setTag(position);
        tv_tab_title.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                int positionNow = (Integer) ((TextView) view).getTag();
                choosePosition = positionNow;
                // Rebinds all items so the old tab loses its highlight and the new one gains it.
                notifyDataSetChanged();
                if(click != null){
                    click.onItemClickListner(view,positionNow,datas.get(positionNow));
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_custom_tabview_item;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        notifyDataSetChanged();
    }

    /**
     * Keeps the listener in this class's own field, which the title click handler calls.
     */
    @Override
    public void setOnItemClickListner(OnItemClickListner2 click) {
        this.click = click;
    }
}
