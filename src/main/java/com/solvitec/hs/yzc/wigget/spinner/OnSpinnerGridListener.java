/*
 * Callback reporting a grid selection with its views and two MultiSpinnerInfo nodes.
 */
package com.solvitec.hs.yzc.wigget.spinner;

import android.view.View;

public interface OnSpinnerGridListener {
    void onItemSelected(View parentView, View selectView, MultiSpinnerInfo tempChild, MultiSpinnerInfo child);
}
