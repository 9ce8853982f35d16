/*
 * Connects MeasureApplyNormalFragment to its inflated layout. The constructor looks up each
 * annotated view in source and assigns it to the fragment's field, and for five ids it installs a
 * debouncing click listener that forwards to onViewClick. The clicked views are also kept here so
 * that unbind can detach their listeners. unbind nulls the fragment's view fields and these
 * references, and a second call throws IllegalStateException.
 */
package com.solvitec.hs.yzc.app.measure.apply.normalfragment;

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

public class MeasureApplyNormalFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target is how a repeated unbind is detected.
   */
  private MeasureApplyNormalFragment target;

  /**
   * This and the next four views are held only so that unbind can remove the listener from each
   * clicked view.
   */
  private View viewSave;

  private View viewDelete;

  private View viewHouseType;

  private View viewZrdw;

  private View viewSubmit;

  public MeasureApplyNormalFragment_ViewBinding(final MeasureApplyNormalFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the layout lacks the id or the
    // view has a different type.
    target.applytabCardView = Utils.findRequiredViewAsType(source, R.id.card_tab, "field 'applytabCardView'", DetailTabView.class);
    target.cqxxRV = Utils.findRequiredViewAsType(source, R.id.rv_cqxx, "field 'cqxxRV'", RecyclerView.class);
    target.cqCountET = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'cqCountET'", EditText.class);
    target.zrdwTV = Utils.findRequiredViewAsType(source, R.id.tv_zrdw, "field 'zrdwTV'", TextView.class);
    target.remarkET = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkET'", CountEditView.class);
    target.picGridView = Utils.findRequiredViewAsType(source, R.id.picGridView, "field 'picGridView'", PicGridView.class);
    target.hgbzTV = Utils.findRequiredViewAsType(source, R.id.tv_hgbz, "field 'hgbzTV'", TextView.class);
    target.measureZonLL = Utils.findRequiredViewAsType(source, R.id.ll_measure_zon, "field 'measureZonLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'saveTV' and method 'onViewClick'");
    target.saveTV = Utils.castView(view, R.id.tv_save, "field 'saveTV'", TextView.class);
    viewSave = view;
    // DebouncingOnClickListener calls doClick, which passes the clicked view to onViewClick, where
    // its id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTV' and method 'onViewClick'");
    target.deleteTV = Utils.castView(view, R.id.tv_delete, "field 'deleteTV'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_houseType, "field 'houseTypeTV' and method 'onViewClick'");
    target.houseTypeTV = Utils.castView(view, R.id.tv_normal_houseType, "field 'houseTypeTV'", TextView.class);
    viewHouseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // ll_zrdw and tv_submit have no fields, so only their listeners are set and their views kept.
    view = Utils.findRequiredView(source, R.id.ll_zrdw, "method 'onViewClick'");
    viewZrdw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MeasureApplyNormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a later call fails at the check above.
    this.target = null;

    target.applytabCardView = null;
    target.cqxxRV = null;
    target.cqCountET = null;
    target.zrdwTV = null;
    target.remarkET = null;
    target.picGridView = null;
    target.hgbzTV = null;
    target.measureZonLL = null;
    target.saveTV = null;
    target.deleteTV = null;
    target.houseTypeTV = null;

    // Removing the listeners stops these views from referring to the fragment after unbinding.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewHouseType.setOnClickListener(null);
    viewHouseType = null;
    viewZrdw.setOnClickListener(null);
    viewZrdw = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
