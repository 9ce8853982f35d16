/*
 * Adds a progress dialog around CustomSubscriber's result handling: onSubscribe opens it when the
 * context is an activity that is not finishing, and onError and onComplete close it before or
 * instead of passing the outcome on. The dialog field links those calls. onNext is inherited, and
 * on a failure code it calls onError, which is this class's override, so the dialog closes there
 * too.
 */
package com.cg.baseproject.request.retrofit.subscriber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.utils.android.DialogUtils;

import io.reactivex.disposables.Disposable;

/**
 * A CustomSubscriber that shows a loading dialog on the given activity while the call runs.
 */
public class ProgressSubscriber<T> extends CustomSubscriber<T> {

    private final Context context;
    private Dialog dialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context) {
        super(listener);
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A dialog needs a living activity window.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = DialogUtils.createProgressDiaolg(context, "加载中...", true);
            dialog.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    /**
     * Checks for null, since no dialog exists when the context was not a live activity, and for
     * isShowing, so a repeated call does nothing, such as onComplete after onNext's failure path.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
