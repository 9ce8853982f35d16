/*
 * Saves a rectified measurement record on an IO thread and delivers the outcome to the view on the
 * main thread. The count of rows the update changed decides success. Both the normal and the error
 * path end in saveResult with a message for the user, and errors are also recorded through
 * EventUtils.
 */
package com.solvitec.hs.yzc.app.measure.rectify;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.utils.EventUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MeasureRectifyPresenter extends BasePresenter<IMeasureRectifyView> {
    public void saveRectifyInfo(Context context, MeasureRecordsTab measureRecordsTab) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Success means the update, keyed on the record's id, changed at least one row; a
                // count of 0 reports failure without throwing.
                boolean isSuccess = measureRecordsTab.update(measureRecordsTab.id) > 0;
                emitter.onNext(isSuccess);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        // The view may have detached while the update ran, so results are dropped
                        // when none is attached.
                        if (hasView()) {
                            getView().saveResult(isSuccess, isSuccess ? "提交成功" : "提交失败");
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (hasView()) {
                            getView().saveResult(false, "提交失败:" + e.getMessage());
                        }
                        // Logged even when no view is attached, with the exception message under a
                        // fixed label.
                        EventUtils.setError(context, "实测实量:通知整改人", e.getMessage());
                    }
                }, context));
    }
}
