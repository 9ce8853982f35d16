/*
 * Binds a HomeFragment's views from a root view into its fields, sends clicks on three of those
 * views to its onViewClick, and undoes both in unbind. The constructor looks up each view by id
 * and keeps the clickable ones in the view7f fields. unbind clears the fragment's fields and those
 * listeners, and it can run only once per binding.
 */
package com.solvitec.hs.yzc.app.main.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.solvitec.hs.yzc.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds a clickable view so unbind can detach its listener; the three view7f fields are assigned
   * only in the constructor.
   */
  private View view7f090427;

  private View view7f0904a4;

  private View view7f090265;

  /**
   * Each lookup requires a view with that id and type to exist under source, so a layout that
   * lacks one of these ids fails here rather than on later use.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.partRV = Utils.findRequiredViewAsType(source, R.id.rv_part, "field 'partRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_checkItem, "field 'checkItemTV' and method 'onViewClick'");
    target.checkItemTV = Utils.castView(view, R.id.tv_checkItem, "field 'checkItemTV'", TextView.class);
    view7f090427 = view;
    // The debouncing listener ignores clicks that come in quick succession, then passes the
    // clicked view on to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.unitRV = Utils.findRequiredViewAsType(source, R.id.rv_unit, "field 'unitRV'", RecyclerView.class);
    target.roomRV = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'roomRV'", RecyclerEmptyView.class);
    view = Utils.findRequiredView(source, R.id.tv_updata, "field 'updataTV' and method 'onViewClick'");
    target.updataTV = Utils.castView(view, R.id.tv_updata, "field 'updataTV'", TextView.class);
    view7f0904a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
    // ll_project has no field on the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_project, "method 'onViewClick'");
    view7f090265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second call fail here with IllegalStateException, before any
    // view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProject = null;
    target.partRV = null;
    target.checkItemTV = null;
    target.unitRV = null;
    target.roomRV = null;
    target.updataTV = null;
    target.refreshLayout = null;

    view7f090427.setOnClickListener(null);
    view7f090427 = null;
    view7f0904a4.setOnClickListener(null);
    view7f0904a4 = null;
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
  }
}
