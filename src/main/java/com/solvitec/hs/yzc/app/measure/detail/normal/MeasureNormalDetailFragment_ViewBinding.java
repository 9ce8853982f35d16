/*
 * Assigns the fragment's view fields from the given root by id, and routes clicks on the four
 * action views to onViewClick. Every lookup is required, so a missing view or wrong type fails
 * with the quoted field description. The four clickable views are kept in fields so unbind can
 * detach their listeners after nulling the fragment's references. unbind may run only once.
 */
package com.solvitec.hs.yzc.app.measure.detail.normal;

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

public class MeasureNormalDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private MeasureNormalDetailFragment target;

  /**
   * Keeps the tv_agin view so unbind can remove its click listener.
   */
  private View view7f090418;

  /**
   * Keeps the tv_notify view for listener removal in unbind.
   */
  private View view7f09046e;

  /**
   * Keeps the tv_rectify view for listener removal in unbind.
   */
  private View view7f09047e;

  /**
   * Keeps the tv_detail_look view for listener removal in unbind.
   */
  private View view7f09043d;

  public MeasureNormalDetailFragment_ViewBinding(final MeasureNormalDetailFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: first looked up, then cast into the field, stored, and given
    // a listener.
    View view;
    target.detailTabView = Utils.findRequiredViewAsType(source, R.id.card_detail_tab, "field \'detailTabView\'", DetailTabView.class);
    target.jsdsTV = Utils.findRequiredViewAsType(source, R.id.tv_jsds, "field \'jsdsTV\'", TextView.class);
    target.hgbzTV = Utils.findRequiredViewAsType(source, R.id.tv_hgbz, "field \'hgbzTV\'", TextView.class);
    target.cqsTV = Utils.findRequiredViewAsType(source, R.id.tv_cqs, "field \'cqsTV\'", TextView.class);
    target.hglTV = Utils.findRequiredViewAsType(source, R.id.tv_hgl, "field \'hglTV\'", TextView.class);
    target.clxxCard = Utils.findRequiredViewAsType(source, R.id.card_clxx, "field \'clxxCard\'", DetailCardView.class);
    target.tzzgrCard = Utils.findRequiredViewAsType(source, R.id.card_tzzgrxx, "field \'tzzgrCard\'", DetailCardView.class);
    target.zgCard = Utils.findRequiredViewAsType(source, R.id.card_zgxx, "field \'zgCard\'", DetailCardView.class);
    target.cqxxRV = Utils.findRequiredViewAsType(source, R.id.rv_cqxx, "field \'cqxxRV\'", RecyclerView.class);
    target.cqxxLL = Utils.findRequiredViewAsType(source, R.id.ll_cqxx, "field \'cqxxLL\'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field \'refreshLayout\'", MaterialRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agin, "field \'aginTV\' and method \'onViewClick\'");
    target.aginTV = Utils.castView(view, R.id.tv_agin, "field \'aginTV\'", TextView.class);
    view7f090418 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one already handled, so
    // rapid taps do not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notify, "field \'notifyTV\' and method \'onViewClick\'");
    target.notifyTV = Utils.castView(view, R.id.tv_notify, "field \'notifyTV\'", TextView.class);
    view7f09046e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rectify, "field \'rectifyTV\' and method \'onViewClick\'");
    target.rectifyTV = Utils.castView(view, R.id.tv_rectify, "field \'rectifyTV\'", TextView.class);
    view7f09047e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.emptyRV = Utils.findRequiredViewAsType(source, R.id.rv_fragment_empty, "field \'emptyRV\'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_look, "field \'detailLookTV\' and method \'onViewClick\'");
    target.detailLookTV = Utils.castView(view, R.id.tv_detail_look, "field \'detailLookTV\'", TextView.class);
    view7f09043d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.normalLL = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field \'normalLL\'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeasureNormalDetailFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTabView = null;
    target.jsdsTV = null;
    target.hgbzTV = null;
    target.cqsTV = null;
    target.hglTV = null;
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
    target.detailLookTV = null;
    target.normalLL = null;

    // Listeners are removed so the views no longer hold references to the fragment through the
    // anonymous classes.
    view7f090418.setOnClickListener(null);
    view7f090418 = null;
    view7f09046e.setOnClickListener(null);
    view7f09046e = null;
    view7f09047e.setOnClickListener(null);
    view7f09047e = null;
    view7f09043d.setOnClickListener(null);
    view7f09043d = null;
  }
}
