/*
 * Connects the activity's fields to views in its layout and routes clicks on the confirm button to
 * onViewClick; unbind undoes both.
 */
package com.solvitec.hs.yzc.app.measure.housetype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.RecyclerEmptyView;
import com.solvitec.hs.yzc.R;

public class MeasureHouseTypeActivity_ViewBinding implements Unbinder {
    /**
     * Binds against the window's decor view, so the activity's content view must be set before
     * this runs.
     */
    public MeasureHouseTypeActivity_ViewBinding(MeasureHouseTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeasureHouseTypeActivity_ViewBinding(MeasureHouseTypeActivity target, View source) {
        this.target = target;

        // The required lookups throw if an id is missing or has the wrong view type.
        target.houseTypeLL = Utils.findRequiredViewAsType(source, R.id.ll_ht, "field 'houseTypeLL'", LinearLayout.class);
        target.pointRV = Utils.findRequiredViewAsType(source, R.id.rv_ht, "field 'pointRV'", RecyclerEmptyView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'sureTV' and method 'onViewClick'");
        target.sureTV = Utils.castView(view, R.id.tv_sure, "field 'sureTV'", TextView.class);
        sureTVView = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.showLL = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'showLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MeasureHouseTypeActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.houseTypeLL = null;
        target.pointRV = null;
        target.sureTV = null;
        target.showLL = null;

        // Removing the listener drops its reference to the activity.
        sureTVView.setOnClickListener(null);
        sureTVView = null;
    }

    private MeasureHouseTypeActivity target;

    private View sureTVView;
}
