/*
 * Builds Android framework dialogs: a spinner progress dialog that the caller must show and
 * dismiss, and a two-button alert that is shown at once.
 */
package com.cg.baseproject.utils.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * A spinner dialog with message (not shown yet).
     */
    public static Dialog createProgressDiaolg(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Even when cancelable, a touch outside does not close it; only the back key does.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void showAlert(Context context, String title, String message,
                                 String okText, DialogInterface.OnClickListener okListener,
                                 String noText, DialogInterface.OnClickListener noListener) {
        // Either listener may be null, because a button click closes the dialog in both cases.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(noText, noListener)
                .show();
    }
}
