/*
 * Runs the measurement-record database work for the normal-mode apply screen and hands the results
 * back to its view. loadPara queries parameter rows by project parameter id. saveTask and
 * deleteRecords wrap a blocking record write in an Observable that runs on the io scheduler and
 * delivers on the Android main thread through a ProgressSubscriber built with the caller's
 * context. Each success callback checks hasView before calling the view, so a view that has gone
 * away is skipped.
 */
package com.solvitec.hs.yzc.app.measure.apply.normalfragment;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.utils.EventUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

class MeasureApplyPresenter extends BasePresenter<IMeasureApplyView> {


    public void loadPara(int busProjectParaId) {
        // The filter is passed as a where clause plus its argument, and the int id becomes a
        // string by concatenation, e.g. 12 becomes "12".
        MeasureMgr.getInstance().getList(MeasureParaTab.class, new CustomSubscriber<>(new SubscriberOnNextListener<List<MeasureParaTab>>() {
            @Override
            public void onNext(List<MeasureParaTab> measureParaTabs) {
                if (hasView())
                    getView().loadParaInfoResult(measureParaTabs);
            }
        }), "busProjectParaId = ?", "" + busProjectParaId);
    }

    /**
     * isShortTime chooses update over insert: a draft already has a row, so it is updated by its
     * id; otherwise the record is saved as new. isSave plays no part in storage and is only echoed
     * back to the view.
     */
    public void saveTask(final Context context, final boolean isSave, final boolean isShortTime, final MeasureRecordsTab measureRecordsTab) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                // The area info field is passed back through its own setter before the write, so
                // whatever that setter derives is stored with the record.
                measureRecordsTab.setMeasureAreaInfo(measureRecordsTab.measureAreaInfo);
                if (isShortTime) {
                    // An update counts as successful when it affects more than zero rows, e.g. 1
                    // row gives true and 0 gives false.
                    emitter.onNext(measureRecordsTab.update(measureRecordsTab.id) > 0);
                } else {
                    emitter.onNext(measureRecordsTab.save());
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<Boolean>(new SubscriberOnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                EventUtils.setEvent(context, "实测实量:普通模式新增测量");
                if (hasView())
                    getView().saveTaskResult(isSave, aBoolean);
            }

            @Override
            public void onError(int code, Throwable e) {
                // Failures get the base subscriber handling and are then logged; the view receives
                // no saveTaskResult call in that case.
                super.onError(code, e);
                EventUtils.setError(context, "实测实量:普通模式新增测量", e.getMessage());
            }
        }, context));
    }

    public void deleteRecords(final Context context, final MeasureRecordsTab measureRecordTab) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Success means delete returned a positive row count.
                emitter.onNext(measureRecordTab.delete() > 0);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ProgressSubscriber<Boolean>(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        EventUtils.setEvent(context, "实测实量:删除草稿");
                        if (hasView())
                            getView().deleteRecordsResult(aBoolean, aBoolean ? "删除成功~" : "删除失败~");
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        super.onError(code, e);
                        // Unlike saveTask, a failed delete is also reported to the view, with the
                        // exception message appended to the failure text.
                        if (hasView())
                            getView().deleteRecordsResult(false, "删除失败~" + e.getMessage());
                        EventUtils.setError(context, "实测实量:删除草稿", e.getMessage());
                    }
                }, context));
    }

}
