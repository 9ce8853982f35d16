package com.solvitec.hs.yzc.app.main.todo.list;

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

public class ToDoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the already-cleared guard.
   */
  private ToDoFragment target;

  public ToDoFragment_ViewBinding(ToDoFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'etSearch'", EditText.class);
    target.ctvTab = Utils.findRequiredViewAsType(source, R.id.ctv_tab, "field 'ctvTab'", CustomTabView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshView'", MaterialRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    // The update view is looked up once and serves both as the field value and as the click
    // source. It is kept in updataTVView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_updata, "field 'updataTV' and method 'onViewClick'");
    target.updataTV = Utils.castView(view, R.id.tv_updata, "field 'updataTV'", TextView.class);
    updataTVView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ToDoFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ctvTab = null;
    target.rvContent = null;
    target.refreshView = null;
    target.rlEmpty = null;
    target.progressBar = null;
    target.updataTV = null;

    // Removing the listener drops the anonymous class's reference to the fragment while the view
    // still exists.
    updataTVView.setOnClickListener(null);
    updataTVView = null;
  }

  private View updataTVView;
}
