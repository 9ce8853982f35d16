/*
 * Builds two kinds of AlertDialog and wires their clicks to the caller's listener. showMdAlert
 * forwards the two buttons to a DialogUIListener. showSheet copies the beans' titles into a list
 * dialog, forwards row taps and the bottom button to a DialogUIItemListener, and then places and
 * sizes the window.
 */
package com.cg.baseproject.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;

import com.cg.baseproject.dialog.bean.TieBean;
import com.cg.baseproject.dialog.listener.DialogUIItemListener;
import com.cg.baseproject.dialog.listener.DialogUIListener;

import java.util.List;

/**
 * Ready-made dialogs. Each returns the dialog unshown; the caller calls show().
 */
public class DialogUIUtils {

    /**
     * An alert with 确定 (onPositive) and 取消 (onNegative).
     */
    public static Dialog showMdAlert(Activity activity, CharSequence title, CharSequence msg, boolean cancelable,
                                     boolean outsideTouchable, final DialogUIListener listener) {
        // listener must not be null: its methods are called directly from the button clicks.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositive();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegative();
                    }
                })
                .create();
        // On Android, setCanceledOnTouchOutside(true) also makes the dialog cancelable, so
        // outsideTouchable true lets the dialog be cancelled whatever cancelable says.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return dialog;
    }

    /**
     * An action sheet: one row per bean (onItemClick with its title and index) and a bottom
     * button with bottomTxt (onBottomBtnClick), placed at gravity on the screen.
     */
    public static Dialog showSheet(Activity activity, List<TieBean> datas, CharSequence bottomTxt, int gravity,
                                   boolean cancelable, boolean outsideTouchable, final DialogUIItemListener listener) {
        // setItems needs a CharSequence array, and the click callback indexes it, so it is final;
        // row positions match bean indexes. An empty list gives a sheet with only the bottom
        // button.
        final CharSequence[] titles = new CharSequence[datas.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = datas.get(i).title;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position: tapping the third row passes that
                        // bean's title and 2.
                        listener.onItemClick(titles[which], which);
                    }
                })
                .setNegativeButton(bottomTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onBottomBtnClick();
                    }
                })
                .create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        // The window exists once create() has run; the null check covers the case where it does
        // not.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            // Full screen width and content height, so a gravity such as Gravity.BOTTOM gives a
            // sheet along the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
