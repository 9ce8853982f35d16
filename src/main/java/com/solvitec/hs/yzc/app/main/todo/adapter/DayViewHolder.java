/*
 * Row holder that looks up the tv_day and tv_line_up text views once, so an adapter can set them
 * on each bind without searching again.
 */
package com.solvitec.hs.yzc.app.main.todo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvitec.hs.yzc.R;

public class DayViewHolder extends RecyclerView.ViewHolder
{
    public TextView dayTV;
    public TextView lineUpTV;
    public DayViewHolder(View itemView) {
        super(itemView);
        dayTV = itemView.findViewById(R.id.tv_day);
        lineUpTV = itemView.findViewById(R.id.tv_line_up);
    }
}
