/*
 * Callback reporting a picked list entry together with its views, position and data.
 */
package com.solvitec.hs.yzc.wigget.spinner;

import android.view.View;

public interface OnListSpinnerListener {
	void onItemSelected(View parentView, View selectView, int position,
			SpinnerInfo spinnerInfo);
}
