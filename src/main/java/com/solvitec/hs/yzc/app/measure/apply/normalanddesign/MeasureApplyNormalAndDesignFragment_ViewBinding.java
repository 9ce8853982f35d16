/*
 * Wires the fragment's annotated fields and click handler to views found in the inflated layout,
 * following butterknife's Unbinder contract. The constructor looks up each required view, assigns
 * the eleven fields and routes clicks from five views to onViewClick through debouncing listeners.
 * unbind later clears those fields and listeners.
 */
package com.solvitec.hs.yzc.app.measure.apply.normalanddesign;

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

public class MeasureApplyNormalAndDesignFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fragment can be reached for clearing; null afterwards marks the
   * binding as released.
   */
  private MeasureApplyNormalAndDesignFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener, including ll_zrdw and
   * tv_submit, which have no field in the fragment.
   */
  private View view2131297412;

  private View view2131297424;

  private View view2131297340;

  private View view2131297388;

  private View view2131296885;

  public MeasureApplyNormalAndDesignFragment_ViewBinding(
          final MeasureApplyNormalAndDesignFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted description in the message.
    target.applytabCardView = Utils.findRequiredViewAsType(source, R.id.card_tab, "field 'applytabCardView'", DetailTabView.class);
    target.cqxxRV = Utils.findRequiredViewAsType(source, R.id.rv_cqxx, "field 'cqxxRV'", RecyclerView.class);
    target.cqCountET = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'cqCountET'", EditText.class);
    target.zrdwTV = Utils.findRequiredViewAsType(source, R.id.tv_zrdw, "field 'zrdwTV'", TextView.class);
    target.remarkET = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkET'", CountEditView.class);
    target.picGridView = Utils.findRequiredViewAsType(source, R.id.picGridView, "field 'picGridView'", PicGridView.class);
    target.hgbzTV = Utils.findRequiredViewAsType(source, R.id.tv_hgbz, "field 'hgbzTV'", TextView.class);
    target.measureZonLL = Utils.findRequiredViewAsType(source, R.id.ll_measure_zon, "field 'measureZonLL'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once, then cast to the field
    // type and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'saveTV' and method 'onViewClick'");
    target.saveTV = Utils.castView(view, R.id.tv_save, "field 'saveTV'", TextView.class);
    view2131297412 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap on
    // save or submit reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTV' and method 'onViewClick'");
    target.deleteTV = Utils.castView(view, R.id.tv_delete, "field 'deleteTV'", TextView.class);
    view2131297340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_houseType, "field 'houseTypeTV' and method 'onViewClick'");
    target.houseTypeTV = Utils.castView(view, R.id.tv_normal_houseType, "field 'houseTypeTV'", TextView.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ll_zrdw and tv_submit are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.ll_zrdw, "method 'onViewClick'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeasureApplyNormalAndDesignFragment target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listeners are removed because each anonymous listener captures the fragment, and the views
    // would otherwise keep holding it after unbinding.
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
  }
}
