/*
 * Binds the fragment's view fields to views looked up by id in the inflated layout and sends
 * clicks on six of those views to the fragment's single onViewClick handler. The constructor does
 * all lookups and listener wiring, and unbind reverses it by nulling the fragment fields and
 * detaching each listener. The six click views are also held here so unbind can reach the three
 * that have no field on the fragment. Call unbind at most once per binding, because a second call
 * throws.
 */
package com.solvitec.hs.yzc.app.measure.apply.topfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.CountEditView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.detailtab.DetailTabView;
import com.solvitec.hs.yzc.wigget.picgridview.PicGridView;

public class MeasureTopApplyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private MeasureTopApplyFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners; ll_zrdw, tv_submit and
   * iv_add are not stored on the fragment, so these fields are their only references here.
   */
  private View saveView;
  private View deleteView;
  private View houseTypeView;
  private View zrdwView;
  private View submitView;
  private View addView;

  public MeasureTopApplyFragment_ViewBinding(final MeasureTopApplyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.normalTabCardView = Utils.findRequiredViewAsType(source, R.id.card_tab, "field 'normalTabCardView'", DetailTabView.class);
    target.cqxxRV = Utils.findRequiredViewAsType(source, R.id.rv_cqxx, "field 'cqxxRV'", RecyclerView.class);
    target.measureCountET = Utils.findRequiredViewAsType(source, R.id.et_cq_count, "field 'measureCountET'", EditText.class);
    target.zrdwTV = Utils.findRequiredViewAsType(source, R.id.tv_zrdw, "field 'zrdwTV'", TextView.class);
    target.remarkET = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkET'", CountEditView.class);
    target.picGridView = Utils.findRequiredViewAsType(source, R.id.picGridView, "field 'picGridView'", PicGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'saveTV' and method 'onViewClick'");
    target.saveTV = Utils.castView(view, R.id.tv_save, "field 'saveTV'", TextView.class);
    saveView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap on save is less
    // likely to run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share onViewClick, so the fragment must tell them apart by the clicked
        // view's id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTV' and method 'onViewClick'");
    target.deleteTV = Utils.castView(view, R.id.tv_delete, "field 'deleteTV'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.hglTV = Utils.findRequiredViewAsType(source, R.id.tv_normal_hgl, "field 'hglTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_houseType, "field 'houseTypeTV' and method 'onViewClick'");
    target.houseTypeTV = Utils.castView(view, R.id.tv_top_houseType, "field 'houseTypeTV'", TextView.class);
    houseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This view is bound for its click only, so it is not cast or assigned to a fragment field.
    view = Utils.findRequiredView(source, R.id.ll_zrdw, "method 'onViewClick'");
    zrdwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeasureTopApplyFragment target = this.target;
    // A second unbind fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view hierarchy is gone.
    target.normalTabCardView = null;
    target.cqxxRV = null;
    target.measureCountET = null;
    target.zrdwTV = null;
    target.remarkET = null;
    target.picGridView = null;
    target.saveTV = null;
    target.deleteTV = null;
    target.hglTV = null;
    target.houseTypeTV = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from keeping
    // it reachable.
    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    houseTypeView.setOnClickListener(null);
    houseTypeView = null;
    zrdwView.setOnClickListener(null);
    zrdwView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
