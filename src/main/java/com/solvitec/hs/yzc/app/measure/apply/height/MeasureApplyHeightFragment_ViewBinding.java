/*
 * Connects MeasureApplyHeightFragment to its layout by looking up each view by ID, storing it in
 * the fragment's fields, and sending clicks on five views to onViewClick. Every lookup is
 * required, so a layout that lacks any of these IDs fails while binding. The clickable views are
 * kept in fields so that unbind can later remove their listeners and clear every reference, in the
 * reverse direction from the constructor.
 */
package com.solvitec.hs.yzc.app.measure.apply.height;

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

public class MeasureApplyHeightFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private MeasureApplyHeightFragment target;

    /**
     * These five fields exist only so that unbind can reach the views whose click listeners it
     * must remove.
     */
    private View view7f090484;
    private View view7f09043c;
    private View view7f09046c;
    private View view7f090275;
    private View view7f090490;

    public MeasureApplyHeightFragment_ViewBinding(final MeasureApplyHeightFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field name when the ID is missing or the view
        // has the wrong type.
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
        view7f090484 = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClick, which
        // switches on the view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTV' and method 'onViewClick'");
        target.deleteTV = Utils.castView(view, R.id.tv_delete, "field 'deleteTV'", TextView.class);
        view7f09043c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_normal_houseType, "field 'houseTypeTV' and method 'onViewClick'");
        target.houseTypeTV = Utils.castView(view, R.id.tv_normal_houseType, "field 'houseTypeTV'", TextView.class);
        view7f09046c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // This panel and the submit button receive only a click listener, because the fragment has
        // no field for either of them.
        view = Utils.findRequiredView(source, R.id.ll_zrdw, "method 'onViewClick'");
        view7f090275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
        view7f090490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MeasureApplyHeightFragment target = this.target;
        // A second call throws rather than doing nothing, because target has already been cleared.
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

        // Removing the listeners drops each anonymous listener's reference to the fragment held in
        // the final target parameter.
        view7f090484.setOnClickListener(null);
        view7f090484 = null;
        view7f09043c.setOnClickListener(null);
        view7f09043c = null;
        view7f09046c.setOnClickListener(null);
        view7f09046c = null;
        view7f090275.setOnClickListener(null);
        view7f090275 = null;
        view7f090490.setOnClickListener(null);
        view7f090490 = null;
    }
}
