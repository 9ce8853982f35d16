/*
 * Caches the views of one message card, found once by id so that later binds do not search the
 * layout again.
 */
package com.solvitec.hs.yzc.app.message.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvitec.hs.yzc.R;

public class MCHolder extends RecyclerView.ViewHolder {

    public View allView;
    public TextView readFlag;//读标识
    public TextView title;  //标题
    public TextView content;//内容
    public TextView time;   //时间

    public MCHolder(View itemView) {
        super(itemView);
        // The root view is kept so the adapter can make the whole card clickable.
        allView = itemView;
        readFlag = itemView.findViewById(R.id.tv_readFlag);
        title = itemView.findViewById(R.id.tv_title);
        content = itemView.findViewById(R.id.tv_content);
        time = itemView.findViewById(R.id.tv_time);
    }
}
