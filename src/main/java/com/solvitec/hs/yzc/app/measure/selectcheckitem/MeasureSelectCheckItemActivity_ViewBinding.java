/*
 * Connects MeasureSelectCheckItemActivity to its layout by looking up the list, search field and
 * step view into the activity's fields. unbind nulls those fields and throws IllegalStateException
 * if it is called a second time.
 */
package com.solvitec.hs.yzc.app.measure.selectcheckitem;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cg.baseproject.view.refreshview.RefreshListView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.tabstepview.TabStepView;

public class MeasureSelectCheckItemActivity_ViewBinding implements Unbinder {
  private MeasureSelectCheckItemActivity target;

  public MeasureSelectCheckItemActivity_ViewBinding(MeasureSelectCheckItemActivity target) {
    // The one-argument form looks up the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MeasureSelectCheckItemActivity_ViewBinding(MeasureSelectCheckItemActivity target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", RefreshListView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchET'", EditText.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", TabStepView.class);
  }

  @Override
  public void unbind() {
    MeasureSelectCheckItemActivity target = this.target;
    // The target is cleared on the first unbind, so this check detects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.searchET = null;
    target.stepView = null;
  }
}
