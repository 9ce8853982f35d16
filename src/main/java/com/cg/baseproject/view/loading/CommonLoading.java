/*
 * Builds a modal progress dialog in code: a vertical layout with a spinner and a white message on
 * a rounded, translucent black panel, placed in a dialog with no title. The dialog is made once in
 * the constructor. showLoading and closeLoading then only switch it on and off, and each checks
 * isShowing first, so calling either one twice in a row does nothing more.
 */
package com.cg.baseproject.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal "busy" dialog: a spinner above a message. The back key does not close it.
 */
public class CommonLoading {

    private final Dialog dialog;

    public CommonLoading(Context context, String message) {
        // Sizes below are in dp, turned into pixels with the screen density; for example, 20 dp of
        // padding is 40 px at density 2.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        TextView messageTV = new TextView(context);
        messageTV.setText(message);
        messageTV.setTextColor(Color.WHITE);
        messageTV.setPadding(0, (int) (10 * density), 0, 0);
        content.addView(messageTV);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Makes the window behind the rounded panel transparent, so only the panel itself
            // shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void showLoading() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void closeLoading() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
