/*
 * Binds the fragment's layout views to its fields and sends clicks on five views (save, delete,
 * house type, the zrdw row and submit) to the fragment's single onViewClick handler. The
 * constructor needs an already inflated source view, because every lookup is a required one and
 * fails when its id is absent. The clickable views are also kept in this object so that unbind can
 * detach their listeners. unbind then clears every bound field and can succeed only once per
 * binding.
 */
package com.solvitec.hs.yzc.app.measure.apply.weiheithin;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.CountEditView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.detailtab.DetailTabView;
import com.solvitec.hs.yzc.wigget.picgridview.PicGridView;

public class MeasureApplyWidthHeightThinFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here means the bindings are already
   * gone.
   */
  private MeasureApplyWidthHeightThinFragment target;

  /**
   * These hold the views that got click listeners, including the zrdw row and submit view that
   * have no fragment field, so unbind can still reach them.
   */
  private View saveTvView;
  private View deleteTvView;
  private View houseTypeTvView;
  private View zrdwLlView;
  private View submitTvView;

  public MeasureApplyWidthHeightThinFragment_ViewBinding(
      final MeasureApplyWidthHeightThinFragment target, View source) {
    this.target = target;

    target.applytabCardView = Utils.findRequiredViewAsType(source, R.id.card_tab, "field 'applytabCardView'", DetailTabView.class);
    target.cqxxRV = Utils.findRequiredViewAsType(source, R.id.rv_cqxx, "field 'cqxxRV'", RecyclerView.class);
    target.cqCountET = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'cqCountET'", EditText.class);
    target.zrdwTV = Utils.findRequiredViewAsType(source, R.id.tv_zrdw, "field 'zrdwTV'", TextView.class);
    target.remarkET = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkET'", CountEditView.class);
    target.picGridView = Utils.findRequiredViewAsType(source, R.id.picGridView, "field 'picGridView'", PicGridView.class);
    target.hgbzWidTV = Utils.findRequiredViewAsType(source, R.id.tv_wid_hgbz, "field 'hgbzWidTV'", TextView.class);
    target.measureZonLL = Utils.findRequiredViewAsType(source, R.id.ll_measure_zon, "field 'measureZonLL'", LinearLayout.class);
    View view;
    // Fetched first as a plain View so the listener can be attached, then cast into the typed
    // field; the description string only appears in the failure message.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'saveTV' and method 'onViewClick'");
    target.saveTV = Utils.castView(view, R.id.tv_save, "field 'saveTV'", TextView.class);
    saveTvView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler with the clicked view, so the handler must tell
        // the buttons apart by that view.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTV' and method 'onViewClick'");
    target.deleteTV = Utils.castView(view, R.id.tv_delete, "field 'deleteTV'", TextView.class);
    deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_houseType, "field 'houseTypeTV' and method 'onViewClick'");
    target.houseTypeTV = Utils.castView(view, R.id.tv_normal_houseType, "field 'houseTypeTV'", TextView.class);
    houseTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.heiBZTV = Utils.findRequiredViewAsType(source, R.id.tv_hei_hgbz, "field 'heiBZTV'", TextView.class);
    target.thinBZTV = Utils.findRequiredViewAsType(source, R.id.tv_thin_hgbz, "field 'thinBZTV'", TextView.class);
    // The zrdw row and the submit view are bound for clicks only, with no fragment field assigned.
    view = Utils.findRequiredView(source, R.id.ll_zrdw, "method 'onViewClick'");
    zrdwLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeasureApplyWidthHeightThinFragment target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applytabCardView = null;
    target.cqxxRV = null;
    target.cqCountET = null;
    target.zrdwTV = null;
    target.remarkET = null;
    target.picGridView = null;
    target.hgbzWidTV = null;
    target.measureZonLL = null;
    target.saveTV = null;
    target.deleteTV = null;
    target.houseTypeTV = null;
    target.heiBZTV = null;
    target.thinBZTV = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping the fragment reachable after unbind.
    saveTvView.setOnClickListener(null);
    saveTvView = null;
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
    houseTypeTvView.setOnClickListener(null);
    houseTypeTvView = null;
    zrdwLlView.setOnClickListener(null);
    zrdwLlView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
