/*
 * Callback receiving the clicked View and its typed item object.
 */
package com.solvitec.hs.yzc.common.listener;

import android.view.View;

public interface OnViewClickListener<T> {
    void onClick(View view, T obj);
}
