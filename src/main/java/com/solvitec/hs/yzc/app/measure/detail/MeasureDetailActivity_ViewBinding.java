/*
 * Looks up the activity's tab layout, pager, connect bar and both labels in a view tree and
 * assigns them to its fields. Connect-bar clicks are sent to onViewClicked, and unbind reverses
 * all of it.
 */
package com.solvitec.hs.yzc.app.measure.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.viewpager.NoScrollViewPager;

public class MeasureDetailActivity_ViewBinding implements Unbinder {
  private MeasureDetailActivity target;

  private View llConnectView;

  public MeasureDetailActivity_ViewBinding(MeasureDetailActivity target) {
    // With no explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MeasureDetailActivity_ViewBinding(final MeasureDetailActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    View view;
    // The raw view is kept in llConnectView so that unbind can detach its click listener after the
    // activity field is nulled.
    view = Utils.findRequiredView(source, R.id.llConnect, "field 'llConnect' and method 'onViewClicked'");
    target.llConnect = Utils.castView(view, R.id.llConnect, "field 'llConnect'", LinearLayout.class);
    llConnectView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so onViewClicked
    // runs once per burst.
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
    MeasureDetailActivity target = this.target;
    // Binding is one-shot: a second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.llConnect = null;
    target.tvName = null;
    target.tvTip = null;

    // Removing the listener drops the activity reference held by the anonymous listener class.
    llConnectView.setOnClickListener(null);
    llConnectView = null;
  }
}
