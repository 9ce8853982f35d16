/*
 * Connects MainActivity to its layout: it looks up each annotated view by id, stores it in the
 * activity's field, and routes clicks on the four bottom and unbind layouts to onViewOnClick.
 * References to the clickable views are kept so unbind can detach their listeners and clear every
 * field again.
 */
package com.solvitec.hs.yzc.app.main.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.viewpager.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View llUnbindView;
  private View homeView;
  private View todoView;
  private View mineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // fails here at bind time.
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.ivTodo = Utils.findRequiredViewAsType(source, R.id.ivTodo, "field 'ivTodo'", ImageView.class);
    target.tvTodo = Utils.findRequiredViewAsType(source, R.id.tvTodo, "field 'tvTodo'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.ivMine, "field 'ivMine'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llUnbind, "field 'llUnbind' and method 'onViewOnClick'");
    target.llUnbind = Utils.castView(view, R.id.llUnbind, "field 'llUnbind'", LinearLayout.class);
    llUnbindView = view;
    // The debouncing listener drops repeated clicks that arrive too close together, which avoids
    // double page switches or launching the phone screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewOnClick(v);
      }
    });
    // The tab layouts have click handlers but no fields, so they are kept only in this object for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.llHome, "method 'onViewOnClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTodo, "method 'onViewOnClick'");
    todoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMine, "method 'onViewOnClick'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice is an error; clearing target first makes any second call fail right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHome = null;
    target.tvHome = null;
    target.ivTodo = null;
    target.tvTodo = null;
    target.tvMine = null;
    target.ivMine = null;
    target.viewPager = null;
    target.llUnbind = null;

    // Detaching listeners stops the removed handlers from keeping the activity reachable through
    // the views.
    llUnbindView.setOnClickListener(null);
    llUnbindView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    todoView.setOnClickListener(null);
    todoView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
