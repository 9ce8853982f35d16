/*
 * Does the rectification screen's data work. saveRectifyInfo updates the stored record by id on an
 * io thread and reports success or failure on the main thread. loadCheckItemInfo queries check
 * items that match the record's parameter and check item ids. Both report back only while the view
 * is still attached, and both use a progress subscriber tied to the given context.
 */
package com.solvitec.hs.yzc.app.measure.notifyrectify;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.ListUtils;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.utils.EventUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotifyRectifyPresenter extends BasePresenter<INotifyRectifyView> {

    public void saveRectifyInfo(final Context context, final MeasureRecordsTab measureRecordsTab) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Any count above zero is success, so an update that matches no rows reports
                // failure rather than an error.
                boolean isSuccess = measureRecordsTab.update(measureRecordsTab.id) > 0;
                // Emits one value and then completes; an exception thrown by update goes to
                // onError instead.
                e.onNext(isSuccess);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        // Guards against the activity having been detached while the update ran.
                        if (hasView()) {
                            getView().saveResult(isSuccess, isSuccess ? "提交成功" : "提交失败");
                        }
                    }

                    @Override
                    public void onError(int errCode, Throwable e) {
                        if (hasView()) {
                            getView().saveResult(false, "提交失败:" + e.getMessage());
                        }
                        // Logged with a module label even when the view is gone.
                        EventUtils.setError(context, "实测实量:通知整改人", e.getMessage());
                    }
                }, context));
    }

    public void loadCheckItemInfo(Context context, MeasureRecordsTab measureRecordsTab) {
        // The two placeholders are filled in order by the ids converted to strings; for example,
        // parameter 5 and check item 12 become "5" and "12".
        MeasureMgr.getInstance().getList(MeasureCheckItemTab.class, new ProgressSubscriber<>(new SubscriberOnNextListener<List<MeasureCheckItemTab>>() {
            @Override
            public void onNext(List<MeasureCheckItemTab> measureCheckItemTabs) {
                // Only the first matching item is passed on; an empty result leaves the view
                // untouched.
                if (hasView() && ListUtils.isNotEmpty(measureCheckItemTabs)) {
                    getView().loadResult(measureCheckItemTabs.get(0));
                }
            }
        }, context), "busProjectParaId = ? and busCheckItemId = ?"
                , measureRecordsTab.busProjectParaId + "", measureRecordsTab.busCheckItemId + "");
    }
}
