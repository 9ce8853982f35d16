// Stand-in for the com.bigkoo.alertview library (not served by any registry): an alert or an
// action sheet built on the platform AlertDialog.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style { ActionSheet, Alert }

    private final AlertDialog dialog;

    /**
     * Items are the destructive ones followed by the others. An Alert shows the message with the
     * cancel button and the first item as a button; an ActionSheet lists the items at the bottom.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        List<String> items = new ArrayList<>();
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (cancel != null) {
            builder.setNegativeButton(cancel, (d, which) -> click(listener, -1));
        }
        if (style == Style.Alert) {
            builder.setMessage(msg);
            if (items.size() > 0) {
                builder.setPositiveButton(items.get(0), (d, which) -> click(listener, 0));
            }
        } else {
            if (msg != null) {
                builder.setTitle(title == null ? msg : title + "\n" + msg);
            }
            builder.setItems(items.toArray(new String[0]), (d, which) -> click(listener, which));
        }
        dialog = builder.create();
        if (style == Style.ActionSheet) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private void click(OnItemClickListener listener, int position) {
        if (listener != null) {
            listener.onItemClick(this, position);
        }
    }

    public void show() {
        dialog.show();
    }
}
