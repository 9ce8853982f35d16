package com.cg.baseproject.view.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * options1 is the index of the chosen item; options2/options3 are 0 (one-level picker).
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
