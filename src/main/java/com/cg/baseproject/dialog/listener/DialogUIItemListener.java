/*
 * Callbacks of DialogUIUtils.showSheet: a tapped row, or the bottom button.
 */
package com.cg.baseproject.dialog.listener;

public interface DialogUIItemListener {
    void onItemClick(CharSequence text, int position);

    void onBottomBtnClick();
}
