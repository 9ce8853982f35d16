/*
 * Row holder for a year/month heading row; it caches only the tv_year text view, so binding needs
 * no lookup.
 */
package com.solvitec.hs.yzc.app.main.todo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvitec.hs.yzc.R;

public class YearMonthViewHolder extends RecyclerView.ViewHolder
{
    public TextView yearTV;
    public YearMonthViewHolder(View itemView) {
        super(itemView);
        yearTV = itemView.findViewById(R.id.tv_year);
    }
}
