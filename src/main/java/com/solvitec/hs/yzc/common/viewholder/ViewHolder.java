/*
 * Binds a subclass's ButterKnife fields to views found in itemView at construction.
 */
package com.solvitec.hs.yzc.common.viewholder;

import android.view.View;

import butterknife.ButterKnife;

public class ViewHolder {
    public ViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
