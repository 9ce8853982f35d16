/*
 * Binds a MeasureApplyMaxOffsetFragment's view fields to views found under a given root and sends
 * clicks on five of those views to the fragment's single onViewClick handler. unbind reverses all
 * of it. The constructor runs once with the inflated root. Each required lookup throws, naming the
 * field in its message, if the id is missing or the view has the wrong type. unbind clears the
 * fragment's fields and detaches the listeners through the views kept here; calling it a second
 * time throws IllegalStateException.
 */
package com.solvitec.hs.yzc.app.measure.apply.maxoffset;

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

public class MeasureApplyMaxOffsetFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment; unbind sets it to null, which marks the bindings as
     * cleared.
     */
    private MeasureApplyMaxOffsetFragment target;

    /**
     * These five fields hold the clickable views so unbind can remove their listeners; for ll_zrdw
     * and tv_submit they are the only references, because the fragment has no field for those
     * views.
     */
    private View view7f090484;
    private View view7f09043c;
    private View view7f09046c;
    private View view7f090275;
    private View view7f090490;

    public MeasureApplyMaxOffsetFragment_ViewBinding(final MeasureApplyMaxOffsetFragment target, View source) {
        this.target = target;

        // The description string is used only in the exception message when the lookup fails.
        target.applytabCardView = Utils.findRequiredViewAsType(source, R.id.card_tab, "field 'applytabCardView'", DetailTabView.class);
        target.cqxxRV = Utils.findRequiredViewAsType(source, R.id.rv_cqxx, "field 'cqxxRV'", RecyclerView.class);
        target.cqCountET = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'cqCountET'", EditText.class);
        target.zrdwTV = Utils.findRequiredViewAsType(source, R.id.tv_zrdw, "field 'zrdwTV'", TextView.class);
        target.remarkET = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkET'", CountEditView.class);
        target.picGridView = Utils.findRequiredViewAsType(source, R.id.picGridView, "field 'picGridView'", PicGridView.class);
        target.hgbzTV = Utils.findRequiredViewAsType(source, R.id.tv_hgbz, "field 'hgbzTV'", TextView.class);
        target.measureZonLL = Utils.findRequiredViewAsType(source, R.id.ll_measure_zon, "field 'measureZonLL'", LinearLayout.class);

        View view;
        // The lookup and the cast are separate steps so the same view can be stored in the
        // fragment field and also be given a click listener.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'saveTV' and method 'onViewClick'");
        target.saveTV = Utils.castView(view, R.id.tv_save, "field 'saveTV'", TextView.class);
        view7f090484 = view;
        // The debouncing listener drops further taps that arrive right after one has been handled,
        // so a fast double tap does not run onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same handler, so the fragment has to tell the source
                // apart by p0's id.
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
        // This view and tv_submit are bound only for clicks and get no fragment field.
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
        MeasureApplyMaxOffsetFragment target = this.target;
        // Guards against a second unbind, which would otherwise dereference already-cleared
        // listener fields.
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

        // Listeners are removed through the views kept in this class, since two of these views are
        // not reachable from the fragment at all.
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
