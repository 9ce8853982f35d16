/*
 * Loads MeasureParaTab rows for a project through MeasureMgr, and saves or deletes one
 * MeasureRecordsTab record, reporting each outcome to the attached IMeasureApplyMaxOffsetView.
 * Save and delete run their record work on an io scheduler and deliver the result on the Android
 * main thread. They use a ProgressSubscriber built from the caller's Context. Every view callback
 * is guarded by hasView(), because the view may detach before the asynchronous work finishes. The
 * EventUtils logging in the success and error paths is not guarded by that check, so it runs
 * either way.
 */
package com.solvitec.hs.yzc.app.measure.apply.maxoffset;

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

class MeasureApplyMaxOffsetPresenter extends BasePresenter<IMeasureApplyMaxOffsetView> {
    /**
     * The project id is bound as a string into the busProjectParaId placeholder (for example, 12
     * becomes "12"). The resulting list reaches the view unchanged, or is dropped if no view is
     * attached.
     */
    public void loadPara(int busProjectId) {
        MeasureMgr.getInstance().getList(MeasureParaTab.class, new CustomSubscriber<>(new SubscriberOnNextListener<List<MeasureParaTab>>() {
            @Override
            public void onNext(List<MeasureParaTab> measureParaTabs) {
                if (hasView()) {
                    getView().loadParaInfoResult(measureParaTabs);
                }
            }
        }), "busProjectParaId = ?", busProjectId + "");
    }

    /**
     * isShortTime selects the write path: an update of the existing row by id, or an insert
     * through save(). isSave plays no part in the write and is only handed back to the view with
     * the result.
     */
    public void saveTask(final Context context, final boolean isSave, final boolean isShortTime, final MeasureRecordsTab measureRecordsTab) {
        //保存
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                measureRecordsTab.setMeasureAreaInfo(measureRecordsTab.measureAreaInfo);
                if (isShortTime) {
                    // update returns the affected row count, so if no row has this id the count is
                    // 0 and the emitted result is false.
                    emitter.onNext(measureRecordsTab.update(measureRecordsTab.id) > 0);
                } else {
                    emitter.onNext(measureRecordsTab.save());
                }
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean seccess) {
                        // The event is logged before the view check, so it is recorded even when
                        // the view has already gone.
                        EventUtils.setEvent(context, "实测实量:普通模式新增测量");
                        if (hasView()) {
                            getView().saveTaskResult(isSave, seccess);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable throwableMessage) {
                        super.onError(code, throwableMessage);
                        EventUtils.setError(context, "实测实量:普通模式新增测量", throwableMessage.getMessage());
                    }
                }, context));
    }

    /**
     * delete returns the number of rows removed, and any count above zero is reported as success.
     */
    public void deleteRecords(final Context context, final MeasureRecordsTab measureRecordTab) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(measureRecordTab.delete() > 0);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean seccess) {
                        EventUtils.setEvent(context, "实测实量:删除草稿");
                        if (hasView()) {
                            // The message shown to the user follows the success flag, so true and
                            // false each get a fixed message.
                            getView().deleteRecordsResult(seccess, seccess ? "删除成功~" : "删除失败~");
                        }
                    }

                    @Override
                    public void onError(int code, Throwable throwableMessage) {
                        super.onError(code, throwableMessage);
                        if (hasView()) {
                            getView().deleteRecordsResult(false, "删除失败~" + throwableMessage.getMessage());
                        }
                        EventUtils.setError(context, "实测实量:删除草稿", throwableMessage.getMessage());
                    }
                }, context));
    }
}
