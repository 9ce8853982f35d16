/*
 * Finds the list screen's views inside a source view and stores them in the activity's fields. It
 * also wires the check-item and upload text views to the activity's onViewClick through debouncing
 * click listeners. The constructors do all the binding at once. unbind reverses it by nulling
 * every bound field and detaching both listeners, and it can run only once per instance.
 */
package com.solvitec.hs.yzc.app.measure.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.solvitec.hs.yzc.R;

public class MeasureListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private MeasureListActivity target;

    /**
     * The two clickable views are held here so unbind can remove their listeners after the
     * activity's fields have been cleared.
     */
    private View view7f090427;
    private View view7f0904a4;

    public MeasureListActivity_ViewBinding(MeasureListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public MeasureListActivity_ViewBinding(final MeasureListActivity target, View source) {
        this.target = target;
        target.partRV = Utils.findRequiredViewAsType(source, R.id.rv_part, "field 'partRV'", RecyclerView.class);
        // This view is both stored in a field and given a click handler, so it is looked up once
        // and then cast to TextView.
        View view = Utils.findRequiredView(source, R.id.tv_checkItem, "field 'checkItemTV' and method 'onViewClick'");
        target.checkItemTV = Utils.castView(view, R.id.tv_checkItem, "field 'checkItemTV'", TextView.class);
        view7f090427 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, then passes the tapped view to onViewClick, where the activity can tell the
        // two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.unitRV = Utils.findRequiredViewAsType(source, R.id.rv_unit, "field 'unitRV'", RecyclerView.class);
        target.roomRV = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'roomRV'", RecyclerEmptyView.class);
        view = Utils.findRequiredView(source, R.id.tv_updata, "field 'updataTV' and method 'onViewClick'");
        target.updataTV = Utils.castView(view, R.id.tv_updata, "field 'updataTV'", TextView.class);
        view7f0904a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
        target.jsdwTV = Utils.findRequiredViewAsType(source, R.id.tv_jsdw, "field 'jsdwTV'", TextView.class);
        target.jldwTV = Utils.findRequiredViewAsType(source, R.id.tv_jldw, "field 'jldwTV'", TextView.class);
        target.qtdwTV = Utils.findRequiredViewAsType(source, R.id.tv_qtdw, "field 'qtdwTV'", TextView.class);
        target.zcTV = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'zcTV'", TextView.class);
    }

    @Override
    public void unbind() {
        MeasureListActivity target = this.target;
        // Calling unbind twice fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.partRV = null;
        target.checkItemTV = null;
        target.unitRV = null;
        target.roomRV = null;
        target.updataTV = null;
        target.refreshLayout = null;
        target.jsdwTV = null;
        target.jldwTV = null;
        target.qtdwTV = null;
        target.zcTV = null;

        // Clearing the listeners drops the anonymous listeners' reference to the activity held by
        // these views.
        view7f090427.setOnClickListener(null);
        view7f090427 = null;
        view7f0904a4.setOnClickListener(null);
        view7f0904a4 = null;
    }
}
