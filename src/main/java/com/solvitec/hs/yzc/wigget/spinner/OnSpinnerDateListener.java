/*
 * Callback that receives the confirmed start and end dates from DateSpinner.
 */
package com.solvitec.hs.yzc.wigget.spinner;

public interface OnSpinnerDateListener {
    void getDate(DateSearchBean searchBean);
}
