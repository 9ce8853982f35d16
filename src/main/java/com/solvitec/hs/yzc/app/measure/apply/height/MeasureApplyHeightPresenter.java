/*
 * Loads the measurement points for one parameter id, saves or updates a measurement record, and
 * deletes a record, reporting each result to the attached view. The save and delete work runs
 * inside an Observable on the io scheduler, and the result is handled on the Android main thread
 * through a ProgressSubscriber built with the caller's context. Each result callback checks
 * hasView() first, because the view may have gone away before the asynchronous work finishes.
 * Saving and deleting also record an analytics event on success and an error event on failure.
 */
package com.solvitec.hs.yzc.app.measure.apply.height;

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

class MeasureApplyHeightPresenter extends BasePresenter<IMeasureApplyHeightView> {

    /**
     * 获取要展示的点位
     */
    public void loadPara(int paramId) {
        // Queries MeasureParaTab rows whose busProjectParaId column equals paramId, which is
        // turned into a string for the query argument, and hands the list to the view.
        MeasureMgr.getInstance().getList(MeasureParaTab.class, new CustomSubscriber<>(new SubscriberOnNextListener<List<MeasureParaTab>>() {
            @Override
            public void onNext(List<MeasureParaTab> paras) {
                // The query finishes asynchronously, so the view may already be detached; without
                // this check getView() would be called with no view attached.
                if (hasView()) {
                    getView().loadParaInfoResult(paras);
                }
            }
        }), "busProjectParaId = ?", paramId + "");
    }

    /**
     * 保存草稿
     *
     * @param context
     * @param isSave
     * @param isShortTime
     * @param measureRecordsTab
     */
    public void saveTask(final Context context, final boolean isSave, final boolean isShortTime, final MeasureRecordsTab measureRecordsTab) {
        // Wrapping the write in Observable.create lets subscribeOn below run the database work on
        // the io scheduler and deliver the single Boolean on the main thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Passes the current measureAreaInfo value through its own setter before the row
                // is written.
                measureRecordsTab.setMeasureAreaInfo(measureRecordsTab.measureAreaInfo);
                // When isShortTime is true, the existing row with this id is updated, and success means
                // at least one row changed. Otherwise a new row is saved.
                if(isShortTime){
                    int update = measureRecordsTab.update(measureRecordsTab.id);
                    e.onNext(update > 0);
                }else {
                    // save() returns a boolean, which is emitted as the result.
                    e.onNext(measureRecordsTab.save());
                }
                // Exactly one value is emitted before completion, so onNext runs once per save.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        //埋点
                        EventUtils.setEvent(context, "实测实量:普通模式新增测量");
                        if (hasView()) {
                            // isSave is passed back unchanged, so the view can tell which action
                            // started this save.
                            getView().saveTaskResult(isSave, isSuccess);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        // Runs the base subscriber's error handling first. The view is not told
                        // about the failure here; only the error event is recorded.
                        super.onError(code, e);
                        //保存草稿出错
                        EventUtils.setError(context, "实测实量:普通模式新增测量", e.getMessage());
                    }
                }, context));
    }

    /**
     * 删除草稿
     *
     * @param measureRecordTab
     */
    public void deleteRecords(final Context context, final MeasureRecordsTab measureRecordTab) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // delete() returns the number of rows removed, so any count above zero counts as
                // success.
                int delete = measureRecordTab.delete();
                e.onNext(delete > 0);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        EventUtils.setEvent(context, "实测实量:删除草稿");
                        if(hasView()) {
                            // The message is chosen from the same flag, so success and message
                            // always agree.
                            getView().deleteRecordsResult(isSuccess, isSuccess ? "删除成功~" : "删除失败~");
                        }
                    }
                    @Override
                    public void onError(int code, Throwable e) {
                        super.onError(code, e);
                        //显示出错
                        if(hasView()) {
                            // On error the view gets false and the failure message with the
                            // exception text appended.
                            getView().deleteRecordsResult(false, "删除失败~" + e.getMessage());
                        }

                        EventUtils.setError(context, "实测实量:删除草稿", e.getMessage());
                    }
                }, context));
    }

}
