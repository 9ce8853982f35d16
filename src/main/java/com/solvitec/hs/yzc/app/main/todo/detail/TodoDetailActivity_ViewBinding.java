package com.solvitec.hs.yzc.app.main.todo.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.tabview.CustomTabView;

public class TodoDetailActivity_ViewBinding implements Unbinder {
  private TodoDetailActivity target;

  private View tvUpdataView;
  private View tvYsView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required lookups below will fail.
   */
  public TodoDetailActivity_ViewBinding(TodoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodoDetailActivity_ViewBinding(final TodoDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // field name is only used in that error message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'etSearch'", EditText.class);
    target.ctvTab = Utils.findRequiredViewAsType(source, R.id.ctv_tab, "field 'ctvTab'", CustomTabView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshView'", MaterialRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);

    View updataView = Utils.findRequiredView
        (source, R.id.tv_updata, "field 'updataTV' and method 'onViewClick'");
    target.updataTV = Utils.castView(updataView, R.id.tv_updata, "field 'updataTV'", TextView.class);

    // The raw view is kept in this object so unbind can detach its listener after the activity
    // field is nulled.
    tvUpdataView = updataView;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled,
    // so onViewClick is not run twice for a double tap.
    tvUpdataView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    View ysView = Utils.findRequiredView
        (source, R.id.tv_ys, "field 'ysTV' and method 'onViewClick'");
    target.ysTV = Utils.castView(ysView, R.id.tv_ys, "field 'ysTV'", TextView.class);

    tvYsView = ysView;
    tvYsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

  }

  @Override
  public void unbind() {
    TodoDetailActivity target = this.target;
    // this.target is cleared before the fields, so any later unbind call hits this check and
    // throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ctvTab = null;
    target.rvContent = null;
    target.refreshView = null;
    target.rlEmpty = null;
    target.progressBar = null;
    target.updataTV = null;
    target.ysTV = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    tvUpdataView.setOnClickListener(null);
    tvUpdataView = null;
    tvYsView.setOnClickListener(null);
    tvYsView = null;
  }
}
