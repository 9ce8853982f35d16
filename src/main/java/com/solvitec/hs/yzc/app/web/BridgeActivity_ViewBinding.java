/*
 * Binds BridgeActivity's views by id. The constructor looks up the bridge view, the title text and
 * the title bar, and fails if any is missing or has the wrong type. It also wires the back button
 * to onViewOnClick through a debouncing listener. unbind clears those fields and that listener,
 * and may succeed only once.
 */
package com.solvitec.hs.yzc.app.web;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvitec.hs.yzc.R;

public class BridgeActivity_ViewBinding implements Unbinder {
  private BridgeActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public BridgeActivity_ViewBinding(BridgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BridgeActivity_ViewBinding(final BridgeActivity target, View source) {
    this.target = target;

    View view;
    target.bridgeView = Utils.findRequiredViewAsType(source, R.id.bridgeView, "field 'bridgeView'", BaseBridgeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewOnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewOnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BridgeActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bridgeView = null;
    target.tvTitle = null;
    target.rlTitle = null;

    // The back-button view was kept in a field so its listener can be removed here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
