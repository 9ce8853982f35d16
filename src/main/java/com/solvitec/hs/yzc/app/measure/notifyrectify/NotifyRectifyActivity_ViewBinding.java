/*
 * Connects the rectification activity to its layout. The constructor looks up three views into the
 * activity's fields and attaches click listeners to the two clickable views, which forward to
 * onViewClick; unbind reverses all of it. The single-argument constructor uses the window's decor
 * view as the lookup root. Binding must happen before the fields are used, and unbind may run only
 * once, because a second call throws.
 */
package com.solvitec.hs.yzc.app.measure.notifyrectify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.CountEditView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.picgridview.PicGridView;

public class NotifyRectifyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target marks the bindings as already released.
     */
    private NotifyRectifyActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View view2131296884;
    private View view2131297424;

    public NotifyRectifyActivity_ViewBinding(NotifyRectifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotifyRectifyActivity_ViewBinding(final NotifyRectifyActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail at bind time if an id is missing or the view has another type;
        // the quoted text names the field or method in that error.
        target.zgrTV = Utils.findRequiredViewAsType(source, R.id.tv_zgr, "field 'zgrTV'", TextView.class);
        target.remarkET = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkET'", CountEditView.class);
        target.picGridView = Utils.findRequiredViewAsType(source, R.id.picGridView, "field 'picGridView'", PicGridView.class);
        view = Utils.findRequiredView(source, R.id.ll_zgr, "method 'onViewClick'");
        view2131296884 = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap on submit reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
        view2131297424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NotifyRectifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first means any later unbind call hits the exception above.
        this.target = null;

        target.zgrTV = null;
        target.remarkET = null;
        target.picGridView = null;

        view2131296884.setOnClickListener(null);
        view2131296884 = null;
        view2131297424.setOnClickListener(null);
        view2131297424 = null;
    }
}
