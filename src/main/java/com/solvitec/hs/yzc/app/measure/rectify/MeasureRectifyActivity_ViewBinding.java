/*
 * Connects MeasureRectifyActivity to its layout by looking up the remark editor and picture grid
 * into the activity's fields. Taps on the submit view are routed to onViewClick through a
 * debouncing listener. The submit view is kept so that unbind can detach its listener, and unbind
 * clears every reference.
 */
package com.solvitec.hs.yzc.app.measure.rectify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.CountEditView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.picgridview.PicGridView;

public class MeasureRectifyActivity_ViewBinding implements Unbinder {
  private MeasureRectifyActivity target;

  private View view7f090490;

  public MeasureRectifyActivity_ViewBinding(MeasureRectifyActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MeasureRectifyActivity_ViewBinding(final MeasureRectifyActivity target, View source) {
    this.target = target;

    View view;
    target.remarkET = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkET'", CountEditView.class);
    target.picGridView = Utils.findRequiredViewAsType(source, R.id.picGridView, "field 'picGridView'", PicGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    view7f090490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MeasureRectifyActivity target = this.target;
    // The target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkET = null;
    target.picGridView = null;

    view7f090490.setOnClickListener(null);
    view7f090490 = null;
  }
}
