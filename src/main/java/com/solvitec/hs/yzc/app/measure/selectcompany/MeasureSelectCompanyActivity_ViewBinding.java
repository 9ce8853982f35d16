/*
 * Connects the activity's listView and searchET fields to the views with ids listview and search.
 * Those views are looked up under the window's decor view unless another root is passed in.
 * findRequiredViewAsType fails when a view is missing or of the wrong type. unbind clears both
 * fields and the stored target, and a second call throws IllegalStateException.
 */
package com.solvitec.hs.yzc.app.measure.selectcompany;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cg.baseproject.view.RecyclerEmptyView;
import com.solvitec.hs.yzc.R;

public class MeasureSelectCompanyActivity_ViewBinding implements Unbinder {
  private MeasureSelectCompanyActivity target;

  public MeasureSelectCompanyActivity_ViewBinding(MeasureSelectCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureSelectCompanyActivity_ViewBinding(MeasureSelectCompanyActivity target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", RecyclerEmptyView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchET'", EditText.class);
  }

  @Override
  public void unbind() {
    MeasureSelectCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.searchET = null;
  }
}
