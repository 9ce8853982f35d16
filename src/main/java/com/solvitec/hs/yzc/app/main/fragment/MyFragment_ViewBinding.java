/*
 * Connects MyFragment's fields and click handling to views in its layout. The constructor looks up
 * each required view by id, stores it in the matching fragment field, and gives nine views a
 * DebouncingOnClickListener that forwards the click to target.onViewClick, so one switch on the
 * view id handles all of them. It keeps its own reference to each clickable view so unbind can
 * later detach the listeners. unbind must run once, after which the fragment's view fields are
 * null.
 */
package com.solvitec.hs.yzc.app.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.solvitec.hs.yzc.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private MyFragment target;

  /**
   * Kept only so unbind can remove the click listeners; the fields from rClearView down have no
   * matching fragment field.
   */
  private View imgHeadView;
  private View rAboutView;
  private View checkBoxView;
  private View rClearView;
  private View rUpdateView;
  private View tvMoreView;
  private View rlMessageView;
  private View ivChangeView;
  private View rYjfkView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message built from the description string if the layout lacks
    // the id; castView then checks the view is an ImageView before it is assigned.
    target.imgHead = Utils.castView(
        view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClick'"),
        R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    // Filters rapid repeat clicks before forwarding to the fragment's single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Views with no click handler are looked up and cast in one step, with no listener and no kept
    // reference.
    target.rHead = Utils.findRequiredViewAsType(source, R.id.r_head, "field 'rHead'", RelativeLayout.class);
    target.rProject = Utils.findRequiredViewAsType(source, R.id.r_project, "field 'rProject'", RelativeLayout.class);
    target.rAbout = Utils.castView(
        view = Utils.findRequiredView(source, R.id.r_about, "field 'rAbout' and method 'onViewClick'"),
        R.id.r_about, "field 'rAbout'", RelativeLayout.class);
    rAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.versionTV = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTV'", TextView.class);
    target.gongShiTV = Utils.findRequiredViewAsType(source, R.id.tv_gs, "field 'gongShiTV'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_my, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.checkBox = Utils.castView(
        view = Utils.findRequiredView(source, R.id.cb_item, "field 'checkBox' and method 'onViewClick'"),
        R.id.cb_item, "field 'checkBox'", ImageView.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvMessageIcon = Utils.findRequiredViewAsType(source, R.id.tv_messageIcon, "field 'tvMessageIcon'", TextView.class);
    // Clickable views with no fragment field, such as r_clear, are only looked up for their
    // listener.
    view = Utils.findRequiredView(source, R.id.r_clear, "method 'onViewClick'");
    rClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_update, "method 'onViewClick'");
    rUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClick'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClick'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChange, "method 'onViewClick'");
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_yjfk, "method 'onViewClick'");
    rYjfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws rather than silently doing nothing, so a double unbind shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this object no longer refers to the fragment even if a later step fails.
    this.target = null;

    // Nulling the fields makes any use of a view after unbind fail fast instead of touching a
    // detached view.
    target.imgHead = null;
    target.rHead = null;
    target.rProject = null;
    target.rAbout = null;
    target.txtName = null;
    target.txtMobile = null;
    target.versionTV = null;
    target.gongShiTV = null;
    target.refreshLayout = null;
    target.checkBox = null;
    target.tvMessageIcon = null;

    // Each anonymous listener holds the fragment through the captured target, so removing it
    // breaks the reference from the old views back to the fragment.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    rAboutView.setOnClickListener(null);
    rAboutView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    rClearView.setOnClickListener(null);
    rClearView = null;
    rUpdateView.setOnClickListener(null);
    rUpdateView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
    rYjfkView.setOnClickListener(null);
    rYjfkView = null;
  }
}
