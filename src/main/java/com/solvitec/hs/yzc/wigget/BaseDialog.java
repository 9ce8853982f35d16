/*
 * A Dialog subclass that inflates a layout by resource id, installs it as the dialog's content and
 * returns the root so callers can find and wire its children.
 */
package com.solvitec.hs.yzc.wigget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }


    public View createView(Context context,int layoutId){
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null parent means the layout params on the layout's root element are
        // not applied.
        View  layout = inflater.inflate(layoutId, null);

        setContentView(layout);
        return layout;
    }
}
