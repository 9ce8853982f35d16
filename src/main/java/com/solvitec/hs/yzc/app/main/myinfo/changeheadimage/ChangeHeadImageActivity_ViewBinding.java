/*
 * Binds headIV from the activity's layout to its field through ButterKnife and clears it again on
 * unbind. The one-argument constructor searches the window's decor view, and unbind throws if the
 * binding was already cleared.
 */
package com.solvitec.hs.yzc.app.main.myinfo.changeheadimage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvitec.hs.yzc.R;

public class ChangeHeadImageActivity_ViewBinding implements Unbinder {
  private ChangeHeadImageActivity target;

  public ChangeHeadImageActivity_ViewBinding(ChangeHeadImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeHeadImageActivity_ViewBinding(ChangeHeadImageActivity target, View source) {
    this.target = target;

    target.headIV = Utils.findRequiredViewAsType(source, R.id.headIV, "field 'headIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeHeadImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIV = null;
  }
}
