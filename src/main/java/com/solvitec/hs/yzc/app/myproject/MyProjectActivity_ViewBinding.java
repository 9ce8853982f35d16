/*
 * Butter Knife binding that looks up the three activity views by id, either from the window's
 * decor view or from a given root, and fails if one is missing or has the wrong type. unbind
 * clears those fields.
 */
package com.solvitec.hs.yzc.app.myproject;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvitec.hs.yzc.R;

public class MyProjectActivity_ViewBinding implements Unbinder {
  private MyProjectActivity target;

  public MyProjectActivity_ViewBinding(MyProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProjectActivity_ViewBinding(MyProjectActivity target, View source) {
    this.target = target;

    target.contentLL = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentLL'", LinearLayout.class);
    target.myProjectTV = Utils.findRequiredViewAsType(source, R.id.tv_myproject, "field 'myProjectTV'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    MyProjectActivity target = this.target;
    // target is set to null on the first call, so calling unbind a second time throws instead of
    // running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLL = null;
    target.myProjectTV = null;
    target.etSearch = null;
  }
}
