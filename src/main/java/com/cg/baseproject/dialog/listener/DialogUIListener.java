/*
 * Callbacks of DialogUIUtils.showMdAlert's confirm and cancel buttons.
 */
package com.cg.baseproject.dialog.listener;

public interface DialogUIListener {
    void onPositive();

    void onNegative();
}
