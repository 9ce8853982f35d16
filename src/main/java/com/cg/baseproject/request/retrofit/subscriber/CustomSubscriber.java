package com.cg.baseproject.request.retrofit.subscriber;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.data.BaseResponse;
import com.cg.baseproject.request.exception.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for server calls and local work: a BaseResponse is unwrapped (success: its data to
 * onNext; any other code: onError with that code and the answer's msg), any other value goes to
 * onNext as it is; failures reach onError with ExceptionHandle's code.
 */
public class CustomSubscriber<T> implements Observer<Object> {

    private final SubscriberOnNextListener<T> listener;

    public CustomSubscriber(SubscriberOnNextListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        if (o instanceof BaseResponse) {
            BaseResponse<T> response = (BaseResponse<T>) o;
            if (response.code != BaseResponse.SUCCESS) {
                onError(new ExceptionHandle.ResponseThrowable(response.code, response.msg));
                return;
            }
            listener.onNext(response.data);
        } else {
            listener.onNext((T) o);
        }
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandle.ResponseThrowable ex = ExceptionHandle.handleException(e);
        listener.onError(ex.code, ex);
    }

    @Override
    public void onComplete() {
    }
}
