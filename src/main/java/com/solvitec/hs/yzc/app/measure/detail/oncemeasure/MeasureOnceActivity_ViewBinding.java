/*
 * Binds the activity's four annotated views from a root view, routes llConnect clicks to
 * onViewClicked, and clears all of it again in unbind.
 */
package com.solvitec.hs.yzc.app.measure.detail.oncemeasure;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvitec.hs.yzc.R;

public class MeasureOnceActivity_ViewBinding implements Unbinder {
  private MeasureOnceActivity target;

  private View llConnectView;

  public MeasureOnceActivity_ViewBinding(MeasureOnceActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MeasureOnceActivity_ViewBinding(final MeasureOnceActivity target, View source) {
    this.target = target;

    View view;
    target.contextLL = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contextLL'", LinearLayout.class);
    // A required lookup that throws if llConnect is absent; the description names both the field
    // and the click method for the error text.
    view = Utils.findRequiredView(source, R.id.llConnect, "field 'llConnect' and method 'onViewClicked'");
    target.llConnect = Utils.castView(view, R.id.llConnect, "field 'llConnect'", LinearLayout.class);
    llConnectView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap opens a single connect
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    MeasureOnceActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contextLL = null;
    target.llConnect = null;
    target.tvName = null;
    target.tvTip = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // callback.
    llConnectView.setOnClickListener(null);
    llConnectView = null;
  }
}
