package com.solvitec.hs.yzc.app.main.todo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvitec.hs.yzc.R;

public class TodoViewHolder extends RecyclerView.ViewHolder
{
    public ImageView checkBoxIV;
    public TextView contentTV;
    public TextView timeTV;
    public TextView homeNameTV;
    /**
     * The item root itself, for work on the whole row rather than on one child.
     */
    public View allView;
    public LinearLayout checkLL;//多选容器
    public TextView outDayTV;
    public View timeLL;
    public TextView lineStateTV;
    public TodoViewHolder(View itemView) {
        super(itemView);
        allView = itemView;
        checkBoxIV = itemView.findViewById(R.id.iv_check);
        homeNameTV = itemView.findViewById(R.id.tv_home_name);
        contentTV = itemView.findViewById(R.id.tv_content);
        timeTV = itemView.findViewById(R.id.tv_time);
        outDayTV = itemView.findViewById(R.id.tv_out_day);
        timeLL = itemView.findViewById(R.id.ll_time);
        lineStateTV = itemView.findViewById(R.id.tv_line_state);
        checkLL = itemView.findViewById(R.id.ll_check);
    }
}
