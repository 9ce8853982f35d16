/*
 * Connects MeasureWidHeiDetailFragment to its inflated layout. The constructor finds every
 * required view by id, casts it and stores it in the fragment's fields. It also wires the four
 * button views to onViewClick through debounced click listeners. unbind reverses this by clearing
 * the fragment's fields and the listeners; it may be called only once, and the fragment is held
 * until then.
 */
package com.solvitec.hs.yzc.app.measure.detail.widhei;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.detailcardview.DetailCardView;
import com.solvitec.hs.yzc.wigget.detailtab.DetailTabView;

public class MeasureWidHeiDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private MeasureWidHeiDetailFragment target;

    /**
     * The clickable views are kept separately so that unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View agin;
    private View notify;
    private View rectify;
    private View detailLook;

    public MeasureWidHeiDetailFragment_ViewBinding(final MeasureWidHeiDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent from the source
        // view or has the wrong type. A layout change that drops any of these ids therefore breaks
        // binding.
        target.detailTabView = Utils.findRequiredViewAsType(source, R.id.card_detail_tab, "field 'detailTabView'", DetailTabView.class);
        target.jsdsTV = Utils.findRequiredViewAsType(source, R.id.tv_jsds, "field 'jsdsTV'", TextView.class);
        target.hgbzTV = Utils.findRequiredViewAsType(source, R.id.tv_hgbz, "field 'hgbzTV'", TextView.class);
        target.hgbzWidTV = Utils.findRequiredViewAsType(source, R.id.tv_wid_hgbz, "field 'hgbzWidTV'", TextView.class);
        target.hglTV = Utils.findRequiredViewAsType(source, R.id.tv_hgl, "field 'hglTV'", TextView.class);
        target.clxxCard = Utils.findRequiredViewAsType(source, R.id.card_clxx, "field 'clxxCard'", DetailCardView.class);
        target.tzzgrCard = Utils.findRequiredViewAsType(source, R.id.card_tzzgrxx, "field 'tzzgrCard'", DetailCardView.class);
        target.zgCard = Utils.findRequiredViewAsType(source, R.id.card_zgxx, "field 'zgCard'", DetailCardView.class);
        target.cqxxRV = Utils.findRequiredViewAsType(source, R.id.rv_cqxx, "field 'cqxxRV'", RecyclerView.class);
        target.cqxxLL = Utils.findRequiredViewAsType(source, R.id.ll_cqxx, "field 'cqxxLL'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
        View view;
        // For the clickable views, the lookup and the cast are split so the same View can be
        // stored for unbinding and given a listener. The description names both the field and the
        // click method.
        view = Utils.findRequiredView(source, R.id.tv_agin, "field 'aginTV' and method 'onViewClick'");
        target.aginTV = Utils.castView(view, R.id.tv_agin, "field 'aginTV'", TextView.class);
        agin = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notify, "field 'notifyTV' and method 'onViewClick'");
        target.notifyTV = Utils.castView(view, R.id.tv_notify, "field 'notifyTV'", TextView.class);
        notify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rectify, "field 'rectifyTV' and method 'onViewClick'");
        target.rectifyTV = Utils.castView(view, R.id.tv_rectify, "field 'rectifyTV'", TextView.class);
        rectify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.emptyRV = Utils.findRequiredViewAsType(source, R.id.rv_fragment_empty, "field 'emptyRV'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_detail_look, "field 'detailLookTV' and method 'onViewClick'");
        target.detailLookTV = Utils.castView(view, R.id.tv_detail_look, "field 'detailLookTV'", TextView.class);
        detailLook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.normalLL = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'normalLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MeasureWidHeiDetailFragment target = this.target;
        // A second call throws here, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views, so the view tree can
        // be released.
        target.detailTabView = null;
        target.jsdsTV = null;
        target.hgbzTV = null;
        target.hgbzWidTV = null;
        target.hglTV = null;
        target.clxxCard = null;
        target.tzzgrCard = null;
        target.zgCard = null;
        target.cqxxRV = null;
        target.cqxxLL = null;
        target.refreshLayout = null;
        target.aginTV = null;
        target.notifyTV = null;
        target.rectifyTV = null;
        target.emptyRV = null;
        target.detailLookTV = null;
        target.normalLL = null;

        // Listeners are removed from the stored views, since their anonymous classes hold the
        // target.
        agin.setOnClickListener(null);
        agin = null;
        notify.setOnClickListener(null);
        notify = null;
        rectify.setOnClickListener(null);
        rectify = null;
        detailLook.setOnClickListener(null);
        detailLook = null;
    }
}
