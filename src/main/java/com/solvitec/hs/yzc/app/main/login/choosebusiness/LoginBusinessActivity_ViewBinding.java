/*
 * Looks up the activity's search box and list view in a given view hierarchy, assigns them to its
 * fields, and clears them again on unbind.
 */
package com.solvitec.hs.yzc.app.main.login.choosebusiness;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cg.baseproject.view.RecyclerEmptyView;
import com.solvitec.hs.yzc.R;

public class LoginBusinessActivity_ViewBinding implements Unbinder {
    private LoginBusinessActivity target;

    public LoginBusinessActivity_ViewBinding(LoginBusinessActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public LoginBusinessActivity_ViewBinding(LoginBusinessActivity target, View source) {
        this.target = target;

        // Throws if a view with this id is missing or has another type; the string names the field
        // in the error.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.revContent = Utils.findRequiredViewAsType(source, R.id.revContent, "field 'revContent'", RecyclerEmptyView.class);
    }

    @Override
    public void unbind() {
        LoginBusinessActivity target = this.target;
        // A second unbind call fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.revContent = null;
    }
}
