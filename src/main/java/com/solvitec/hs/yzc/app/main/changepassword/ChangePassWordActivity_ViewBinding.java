/*
 * Butter Knife binding for the change-password screen. It assigns the five view fields from the
 * source hierarchy and routes clicks on tv_finsh to onViewClick through a debouncing listener.
 * unbind nulls every field, detaches that listener and throws if called twice.
 */
package com.solvitec.hs.yzc.app.main.changepassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvitec.hs.yzc.R;

public class ChangePassWordActivity_ViewBinding implements Unbinder {
  private ChangePassWordActivity target;

  /**
   * The finish button is kept so unbind can remove its listener.
   */
  private View view7f090447;

  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
    this.target = target;

    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.zhangHaoTV = Utils.findRequiredViewAsType(source, R.id.tv_zhanghao, "field 'zhangHaoTV'", TextView.class);
    target.oldET = Utils.findRequiredViewAsType(source, R.id.et_old, "field 'oldET'", EditText.class);
    target.newET = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'newET'", EditText.class);
    target.twoNewET = Utils.findRequiredViewAsType(source, R.id.et_new_two, "field 'twoNewET'", EditText.class);
    view7f090447 = Utils.findRequiredView(source, R.id.tv_finsh, "method 'onViewClick'");
    // DebouncingOnClickListener ignores a further click that arrives right after one it has just
    // handled, so a fast double tap submits once.
    view7f090447.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassWordActivity target = this.target;
    // A second unbind fails because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.zhangHaoTV = null;
    target.oldET = null;
    target.newET = null;
    target.twoNewET = null;

    // Detaching the listener drops its reference to the activity held through the final target.
    view7f090447.setOnClickListener(null);
    view7f090447 = null;
  }
}
