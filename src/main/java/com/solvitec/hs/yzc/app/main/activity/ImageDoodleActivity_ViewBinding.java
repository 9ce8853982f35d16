/*
 * Binds ImageDoodleActivity's fields and click handlers to views in its layout and releases them
 * on unbind. The ll and r layouts are looked up and cast by type. Each of the three colour
 * swatches is looked up once, stored in its TextView field and given a debounced listener that
 * calls onViewClick, while tv_cancel gets a listener only. Each clickable view is kept in a field
 * here so unbind can remove its listener.
 */
package com.solvitec.hs.yzc.app.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvitec.hs.yzc.R;

public class ImageDoodleActivity_ViewBinding implements Unbinder {
    private ImageDoodleActivity target;

    private View view7f09047f;

    private View view7f0904aa;

    private View view7f09041d;

    private View view7f090421;

    public ImageDoodleActivity_ViewBinding(ImageDoodleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImageDoodleActivity_ViewBinding(final ImageDoodleActivity target, View source) {
        this.target = target;

        View view;
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.r = Utils.findRequiredViewAsType(source, R.id.r, "field 'r'", RelativeLayout.class);
        // One findRequiredView call serves both the field and the click binding; castView checks
        // that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_red, "field 'redTV' and method 'onViewClick'");
        target.redTV = Utils.castView(view, R.id.tv_red, "field 'redTV'", TextView.class);
        view7f09047f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yellow, "field 'yellowTV' and method 'onViewClick'");
        target.yellowTV = Utils.castView(view, R.id.tv_yellow, "field 'yellowTV'", TextView.class);
        view7f0904aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blue, "field 'blueTV' and method 'onViewClick'");
        target.blueTV = Utils.castView(view, R.id.tv_blue, "field 'blueTV'", TextView.class);
        view7f09041d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Cancel has no field in the activity, so only the listener is attached, and its view is
        // kept here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
        view7f090421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is copied into a local before the field is cleared; a second unbind finds null
        // and throws.
        ImageDoodleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.r = null;
        target.redTV = null;
        target.yellowTV = null;
        target.blueTV = null;

        // Removing each listener releases the anonymous callbacks that hold the activity, and then
        // the view fields are cleared.
        view7f09047f.setOnClickListener(null);
        view7f09047f = null;
        view7f0904aa.setOnClickListener(null);
        view7f0904aa = null;
        view7f09041d.setOnClickListener(null);
        view7f09041d = null;
        view7f090421.setOnClickListener(null);
        view7f090421 = null;
    }
}
