/*
 * Wires a MeasureApplyWidthHeightFragment to its inflated layout: the constructor looks up each
 * required view by id, stores it in the fragment's fields, and routes five clickable views to the
 * fragment's single onViewClick handler. The *ClickView fields keep the views that carry listeners
 * so unbind can detach them later. The constructor runs once after the layout exists, and unbind
 * must be called only once when the views go away; a second call throws.
 */
package com.solvitec.hs.yzc.app.measure.apply.widthheight;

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

public class MeasureApplyWidthHeightFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which also marks the binding as
   * already cleared.
   */
  private MeasureApplyWidthHeightFragment target;

  /**
   * Views that hold click listeners, kept only so unbind can remove those listeners.
   */
  private View saveClickView;
  private View deleteClickView;
  private View houseTypeClickView;
  private View zrdwClickView;
  private View submitClickView;

  public MeasureApplyWidthHeightFragment_ViewBinding(final MeasureApplyWidthHeightFragment target, View view) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type, so a layout mismatch fails at bind time rather than as a later null.
    target.applytabCardView = Utils.findRequiredViewAsType(view, R.id.card_tab, "field 'applytabCardView'", DetailTabView.class);
    target.cqxxRV = Utils.findRequiredViewAsType(view, R.id.rv_cqxx, "field 'cqxxRV'", RecyclerView.class);
    target.cqCountET = Utils.findRequiredViewAsType(view, R.id.et_count, "field 'cqCountET'", EditText.class);
    target.zrdwTV = Utils.findRequiredViewAsType(view, R.id.tv_zrdw, "field 'zrdwTV'", TextView.class);
    target.remarkET = Utils.findRequiredViewAsType(view, R.id.et_remark, "field 'remarkET'", CountEditView.class);
    target.picGridView = Utils.findRequiredViewAsType(view, R.id.picGridView, "field 'picGridView'", PicGridView.class);
    target.hgbzWidTV = Utils.findRequiredViewAsType(view, R.id.tv_wid_hgbz, "field 'hgbzWidTV'", TextView.class);
    target.measureZonLL = Utils.findRequiredViewAsType(view, R.id.ll_measure_zon, "field 'measureZonLL'", LinearLayout.class);

    // Save, delete and house-type views both fill a field and take clicks; the description names
    // both so a failed lookup says which binding needed the view.
    View view1 = Utils.findRequiredView(view, R.id.tv_save, "field 'saveTV' and method 'onViewClick'");
    target.saveTV = Utils.castView(view1, R.id.tv_save, "field 'saveTV'", TextView.class);
    saveClickView = view1;
    // The debounced listener ignores further clicks until the main thread has handled this one, so
    // a quick double tap does not save twice; onViewClick must tell the buttons apart by the
    // clicked view's id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    View view2 = Utils.findRequiredView(view, R.id.tv_delete, "field 'deleteTV' and method 'onViewClick'");
    target.deleteTV = Utils.castView(view2, R.id.tv_delete, "field 'deleteTV'", TextView.class);
    deleteClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    View view3 = Utils.findRequiredView(view, R.id.tv_normal_houseType, "field 'houseTypeTV' and method 'onViewClick'");
    target.houseTypeTV = Utils.castView(view3, R.id.tv_normal_houseType, "field 'houseTypeTV'", TextView.class);
    houseTypeClickView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    target.heiBZTV = Utils.findRequiredViewAsType(view, R.id.tv_hei_hgbz, "field 'heiBZTV'", TextView.class);

    // The zrdw row and the submit view have no fragment field; they are looked up only to attach
    // the click listener.
    View view4 = Utils.findRequiredView(view, R.id.ll_zrdw, "method 'onViewClick'");
    zrdwClickView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.tv_submit, "method 'onViewClick'");
    submitClickView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared before the fragment's fields, so any later
    // unbind call hits the null check.
    MeasureApplyWidthHeightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the destroyed view tree be released while the fragment
    // instance lives on.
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

    // Removing the listeners stops the detached views from holding the anonymous listeners, which
    // reference the fragment.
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
