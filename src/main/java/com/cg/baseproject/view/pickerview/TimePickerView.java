package com.cg.baseproject.view.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.DatePicker;

import com.cg.baseproject.view.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A date (year, month, day) picker dialog; 确定 reports the picked day to the listener.
 */
public class TimePickerView {

    private final DatePickerDialog dialog;

    /**
     * backgroundColor: the colour laid over the screen behind the picker (its alpha sets how
     * much the screen is dimmed); isDialog false puts the picker at the bottom of the screen.
     */
    public TimePickerView(Context context, final OnTimeSelectListener listener, int backgroundColor,
                          boolean isDialog, boolean outSideCancelable) {
        Calendar now = Calendar.getInstance();
        dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                listener.onTimeSelect(picked.getTime(), view);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(Color.alpha(backgroundColor) / 255f);
            if (!isDialog) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * The day the picker shows when opened.
     */
    public void setDate(Calendar calendar) {
        dialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
