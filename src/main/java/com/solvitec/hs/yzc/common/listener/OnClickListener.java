/*
 * Callback receiving the clicked item object and its position index.
 */
package com.solvitec.hs.yzc.common.listener;

public interface OnClickListener {
    void onClick(Object obj, int position);
}
