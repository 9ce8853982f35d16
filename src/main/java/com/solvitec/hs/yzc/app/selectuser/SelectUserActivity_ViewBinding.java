/*
 * Connects SelectUserActivity's annotated fields and confirm click to its layout views. The
 * constructors look up each required view by id and store it in the activity's fields. The confirm
 * button's click goes through ButterKnife's DebouncingOnClickListener to onViewClick. unbind
 * clears those fields and the listener, and may run only once per instance.
 */
package com.solvitec.hs.yzc.app.selectuser;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.view.TagTextView;
import com.solvitec.hs.yzc.R;

public class SelectUserActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a second call.
     */
    private SelectUserActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View tvSureView;

    public SelectUserActivity_ViewBinding(SelectUserActivity target) {
        // Uses the window's decor view as the root, so all ids below must exist anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public SelectUserActivity_ViewBinding(final SelectUserActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not the given type;
        // the quoted field name appears in that error message.
        target.searchET = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchET'", EditText.class);
        target.insideSelectedRV = Utils.findRequiredViewAsType(source, R.id.rv_inside, "field 'insideSelectedRV'", RecyclerView.class);
        target.outsideSelectedRV = Utils.findRequiredViewAsType(source, R.id.rv_outside, "field 'outsideSelectedRV'", RecyclerView.class);
        target.insideRV = Utils.findRequiredViewAsType(source, R.id.rv_inside_list, "field 'insideRV'", RecyclerView.class);
        target.outsideRV = Utils.findRequiredViewAsType(source, R.id.rv_outside_list, "field 'outsideRV'", RecyclerView.class);
        target.countTV = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'countTV'", TagTextView.class);
        target.selectInsideLL = Utils.findRequiredViewAsType(source, R.id.ll_inside_select, "field 'selectInsideLL'", LinearLayout.class);
        target.insideLL = Utils.findRequiredViewAsType(source, R.id.ll_inside, "field 'insideLL'", LinearLayout.class);
        target.selectOutsideLL = Utils.findRequiredViewAsType(source, R.id.ll_outside_select, "field 'selectOutsideLL'", LinearLayout.class);
        target.outsideLL = Utils.findRequiredViewAsType(source, R.id.ll_outside, "field 'outsideLL'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClick'");
        tvSureView = view;
        // Rapid repeated taps on the confirm button are collapsed, which prevents posting the
        // selection twice before finish takes effect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectUserActivity target = this.target;
        // A second unbind fails loudly instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchET = null;
        target.insideSelectedRV = null;
        target.outsideSelectedRV = null;
        target.insideRV = null;
        target.outsideRV = null;
        target.countTV = null;
        target.selectInsideLL = null;
        target.insideLL = null;
        target.selectOutsideLL = null;
        target.outsideLL = null;
        target.refreshLayout = null;

        // Removing the listener drops the reference back to the activity held by the anonymous
        // click handler.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
