package com.cg.baseproject.interfaces;

import android.widget.Toast;

import com.cg.baseproject.BaseApplication;

/**
 * Receives the result of a CustomSubscriber/ProgressSubscriber: the answer's data, or an error
 * code with the failure.
 */
public abstract class SubscriberOnNextListener<T> {

    public abstract void onNext(T t);

    /**
     * Default handling: the failure's message as a toast.
     */
    public void onError(int code, Throwable e) {
        Toast.makeText(BaseApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
