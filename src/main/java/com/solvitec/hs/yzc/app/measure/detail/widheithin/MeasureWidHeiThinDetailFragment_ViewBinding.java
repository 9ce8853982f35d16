/*
 * Connects the detail fragment's fields to views in its root layout and routes four button clicks
 * to its onViewClick. The constructor looks up each view by ID, casts it to the field's type and
 * stores it on the fragment. The four clickable views also get a DebouncingOnClickListener and are
 * kept here so unbind can detach them later. unbind may run only once after construction: it nulls
 * every bound field and clears the listeners, and a second call throws IllegalStateException.
 */
package com.solvitec.hs.yzc.app.measure.detail.widheithin;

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

public class MeasureWidHeiThinDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MeasureWidHeiThinDetailFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still reach these views after nulling the
   * fields on the target.
   */
  private View aginTVView;
  private View notifyTVView;
  private View rectifyTVView;
  private View detailLookTVView;

  public MeasureWidHeiThinDetailFragment_ViewBinding(final MeasureWidHeiThinDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the ID is absent from
    // source or the view has a different type.
    target.detailTabView = Utils.findRequiredViewAsType(source, R.id.card_detail_tab, "field 'detailTabView'", DetailTabView.class);
    target.jsdsTV = Utils.findRequiredViewAsType(source, R.id.tv_jsds, "field 'jsdsTV'", TextView.class);
    target.hgbzTV = Utils.findRequiredViewAsType(source, R.id.tv_hgbz, "field 'hgbzTV'", TextView.class);
    target.hgbzWidTV = Utils.findRequiredViewAsType(source, R.id.tv_wid_hgbz, "field 'hgbzWidTV'", TextView.class);
    target.hgbzThinTV = Utils.findRequiredViewAsType(source, R.id.tv_thin_hgbz, "field 'hgbzThinTV'", TextView.class);
    target.hglTV = Utils.findRequiredViewAsType(source, R.id.tv_hgl, "field 'hglTV'", TextView.class);
    target.clxxCard = Utils.findRequiredViewAsType(source, R.id.card_clxx, "field 'clxxCard'", DetailCardView.class);
    target.tzzgrCard = Utils.findRequiredViewAsType(source, R.id.card_tzzgrxx, "field 'tzzgrCard'", DetailCardView.class);
    target.zgCard = Utils.findRequiredViewAsType(source, R.id.card_zgxx, "field 'zgCard'", DetailCardView.class);
    target.cqxxRV = Utils.findRequiredViewAsType(source, R.id.rv_cqxx, "field 'cqxxRV'", RecyclerView.class);
    target.cqxxLL = Utils.findRequiredViewAsType(source, R.id.ll_cqxx, "field 'cqxxLL'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
    // For clickable views, the plain view is fetched first, cast for the field and then given the
    // listener, so one view object serves both.
    view = Utils.findRequiredView(source, R.id.tv_agin, "field 'aginTV' and method 'onViewClick'");
    target.aginTV = Utils.castView(view, R.id.tv_agin, "field 'aginTV'", TextView.class);
    aginTVView = view;
    // DebouncingOnClickListener ignores a click that follows right after another handled click. It
    // then passes the view to onViewClick, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notify, "field 'notifyTV' and method 'onViewClick'");
    target.notifyTV = Utils.castView(view, R.id.tv_notify, "field 'notifyTV'", TextView.class);
    notifyTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rectify, "field 'rectifyTV' and method 'onViewClick'");
    target.rectifyTV = Utils.castView(view, R.id.tv_rectify, "field 'rectifyTV'", TextView.class);
    rectifyTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.emptyRV = Utils.findRequiredViewAsType(source, R.id.rv_fragment_empty, "field 'emptyRV'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_look, "field 'detailLookTV' and method 'onViewClick'");
    target.detailLookTV = Utils.castView(view, R.id.tv_detail_look, "field 'detailLookTV'", TextView.class);
    detailLookTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.normalLL = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'normalLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeasureWidHeiThinDetailFragment target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no references to views from the released layout.
    target.detailTabView = null;
    target.jsdsTV = null;
    target.hgbzTV = null;
    target.hgbzWidTV = null;
    target.hgbzThinTV = null;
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

    // Listeners are removed from the kept views, since each listener captures the target fragment.
    aginTVView.setOnClickListener(null);
    aginTVView = null;
    notifyTVView.setOnClickListener(null);
    notifyTVView = null;
    rectifyTVView.setOnClickListener(null);
    rectifyTVView = null;
    detailLookTVView.setOnClickListener(null);
    detailLookTVView = null;
  }
}
