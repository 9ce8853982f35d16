/*
 * Binds the device list view into MeasureConnectActivity by id and clears it again on unbind. The
 * one-argument constructor looks up the view in the activity window's decor view.
 */
package com.solvitec.hs.yzc.app.measure.connect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cg.baseproject.view.refreshview.RefreshListView;
import com.solvitec.hs.yzc.R;

public class MeasureConnectActivity_ViewBinding implements Unbinder {
  private MeasureConnectActivity target;

  public MeasureConnectActivity_ViewBinding(MeasureConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureConnectActivity_ViewBinding(MeasureConnectActivity target, View source) {
    this.target = target;

    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlvList, "field 'rlvList'", RefreshListView.class);
  }

  @Override
  public void unbind() {
    MeasureConnectActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvList = null;
  }
}
