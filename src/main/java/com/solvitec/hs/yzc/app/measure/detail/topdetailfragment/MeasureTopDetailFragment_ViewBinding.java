/*
 * Connects MeasureTopDetailFragment's fields to views found by id in the given root view, and
 * sends clicks on the re-measure, notify, rectify and house-type views to onViewClick. The
 * constructor does all the lookups at once. unbind later clears every field, removes the four
 * click listeners, and may be called only once.
 */
package com.solvitec.hs.yzc.app.measure.detail.topdetailfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.detailcardview.DetailCardView;
import com.solvitec.hs.yzc.wigget.detailtab.DetailTabView;

public class MeasureTopDetailFragment_ViewBinding implements Unbinder {
  private MeasureTopDetailFragment target;

  /**
   * These four fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View view7f090418;

  private View view7f09046e;

  private View view7f09047e;

  private View view7f09043e;

  /**
   * Any id missing from source, or a view of the wrong type, makes its lookup throw, so the layout
   * must contain all fifteen bound views.
   */
  public MeasureTopDetailFragment_ViewBinding(final MeasureTopDetailFragment target, View source) {
    this.target = target;

    View view;
    target.detailTabView = Utils.findRequiredViewAsType(source, R.id.card_detail_tab, "field 'detailTabView'", DetailTabView.class);
    target.clxxCard = Utils.findRequiredViewAsType(source, R.id.card_clxx, "field 'clxxCard'", DetailCardView.class);
    target.tzzgrCard = Utils.findRequiredViewAsType(source, R.id.card_tzzgrxx, "field 'tzzgrCard'", DetailCardView.class);
    target.zgCard = Utils.findRequiredViewAsType(source, R.id.card_zgxx, "field 'zgCard'", DetailCardView.class);
    target.cqxxRV = Utils.findRequiredViewAsType(source, R.id.rv_cqxx, "field 'cqxxRV'", RecyclerView.class);
    target.cqxxLL = Utils.findRequiredViewAsType(source, R.id.ll_cqxx, "field 'cqxxLL'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
    // For clickable views the plain lookup comes first, so the same View can be cast into the
    // field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_agin, "field 'aginTV' and method 'onViewClick'");
    target.aginTV = Utils.castView(view, R.id.tv_agin, "field 'aginTV'", TextView.class);
    view7f090418 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not
    // open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notify, "field 'notifyTV' and method 'onViewClick'");
    target.notifyTV = Utils.castView(view, R.id.tv_notify, "field 'notifyTV'", TextView.class);
    view7f09046e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rectify, "field 'rectifyTV' and method 'onViewClick'");
    target.rectifyTV = Utils.castView(view, R.id.tv_rectify, "field 'rectifyTV'", TextView.class);
    view7f09047e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.emptyRV = Utils.findRequiredViewAsType(source, R.id.rv_fragment_empty, "field 'emptyRV'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_look2, "field 'detailLook2TV' and method 'onViewClick'");
    target.detailLook2TV = Utils.castView(view, R.id.tv_detail_look2, "field 'detailLook2TV'", TextView.class);
    view7f09043e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.scdsTV = Utils.findRequiredViewAsType(source, R.id.tv_scds, "field 'scdsTV'", TextView.class);
    target.hglTopTV = Utils.findRequiredViewAsType(source, R.id.tv_top_hgl, "field 'hglTopTV'", TextView.class);
    target.bdszTV = Utils.findRequiredViewAsType(source, R.id.tv_bdsz, "field 'bdszTV'", TextView.class);
  }

  @Override
  public void unbind() {
    MeasureTopDetailFragment target = this.target;
    // The null check on target makes a second unbind fail at once instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first and then each field is nulled, so the fragment keeps no references
    // to the bound views.
    this.target = null;

    target.detailTabView = null;
    target.clxxCard = null;
    target.tzzgrCard = null;
    target.zgCard = null;
    target.cqxxRV = null;
    target.cqxxLL = null;
    target.refreshLayout = null;
    target.aginTV = null;
    target.notifyTV = null;
    target.rectifyTV = null;
    target.emptyRV = null;
    target.detailLook2TV = null;
    target.scdsTV = null;
    target.hglTopTV = null;
    target.bdszTV = null;

    // Listeners are removed before the views are dropped, because each listener holds the fragment
    // through target.
    view7f090418.setOnClickListener(null);
    view7f090418 = null;
    view7f09046e.setOnClickListener(null);
    view7f09046e = null;
    view7f09047e.setOnClickListener(null);
    view7f09047e = null;
    view7f09043e.setOnClickListener(null);
    view7f09043e = null;
  }
}
