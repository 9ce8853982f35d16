/*
 * Connects a MeasureApplyFangZhengFragment to the views of its inflated layout, and later
 * disconnects it. The constructor looks up each required view in source by id and stores it in the
 * fragment's fields. It also attaches debounced click listeners to five views, all forwarding to
 * the fragment's single onViewClick handler, which must tell the clicks apart by the view passed
 * in. The five clickable views are kept here so that unbind can detach their listeners. unbind
 * must run at most once, and afterwards the fragment's bound fields are null.
 */
package com.solvitec.hs.yzc.app.measure.apply.fangzheng;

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

public class MeasureApplyFangZhengFragment_ViewBinding implements Unbinder {
  private MeasureApplyFangZhengFragment target;

  /**
   * Held only so unbind can remove the click listeners; ll_zrdw and tv_submit have no fragment
   * field, so these references are the only way back to them.
   */
  private View saveClickView;
  private View deleteClickView;
  private View houseTypeClickView;
  private View zrdwClickView;
  private View submitClickView;

  public MeasureApplyFangZhengFragment_ViewBinding(final MeasureApplyFangZhengFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an IllegalStateException naming the field when the id is
    // absent from source, so a layout lacking any of these ids fails here rather than leaving a
    // null field to fail later.
    target.applytabCardView = Utils.findRequiredViewAsType(source, R.id.card_tab, "field 'applytabCardView'", DetailTabView.class);
    target.cqxxRV = Utils.findRequiredViewAsType(source, R.id.rv_cqxx, "field 'cqxxRV'", RecyclerView.class);
    target.cqCountET = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'cqCountET'", EditText.class);
    target.zrdwTV = Utils.findRequiredViewAsType(source, R.id.tv_zrdw, "field 'zrdwTV'", TextView.class);
    target.remarkET = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkET'", CountEditView.class);
    target.picGridView = Utils.findRequiredViewAsType(source, R.id.fzpicGridView, "field 'picGridView'", PicGridView.class);
    target.measureZonLL = Utils.findRequiredViewAsType(source, R.id.ll_measure_zon, "field 'measureZonLL'", LinearLayout.class);
    // For a view that is both a field and a click target, the lookup is done once and reused for
    // the cast and the listener, so the field and the clicked view are the same object.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'saveTV' and method 'onViewClick'");
    target.saveTV = Utils.castView(view, R.id.tv_save, "field 'saveTV'", TextView.class);
    saveClickView = view;
    // The debouncing listener ignores a click that follows another before the main thread has
    // re-enabled clicks, so a fast double tap on save reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTV' and method 'onViewClick'");
    target.deleteTV = Utils.castView(view, R.id.tv_delete, "field 'deleteTV'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_houseType, "field 'houseTypeTV' and method 'onViewClick'");
    target.houseTypeTV = Utils.castView(view, R.id.tv_normal_houseType, "field 'houseTypeTV'", TextView.class);
    houseTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.hgbzTV = Utils.findRequiredViewAsType(source, R.id.ll_fz_hgbz, "field 'hgbzTV'", TextView.class);
    // The container is bound only for clicks; the text inside it is reached through zrdwTV, which
    // is bound separately from tv_zrdw.
    view = Utils.findRequiredView(source, R.id.ll_zrdw, "method 'onViewClick'");
    zrdwClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeasureApplyFangZhengFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applytabCardView = null;
    target.cqxxRV = null;
    target.cqCountET = null;
    target.zrdwTV = null;
    target.remarkET = null;
    target.picGridView = null;
    target.measureZonLL = null;
    target.saveTV = null;
    target.deleteTV = null;
    target.houseTypeTV = null;
    target.hgbzTV = null;

    // Listeners are removed because each one holds the fragment, and views that outlive the
    // fragment would otherwise keep it reachable.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    houseTypeClickView.setOnClickListener(null);
    houseTypeClickView = null;
    zrdwClickView.setOnClickListener(null);
    zrdwClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
