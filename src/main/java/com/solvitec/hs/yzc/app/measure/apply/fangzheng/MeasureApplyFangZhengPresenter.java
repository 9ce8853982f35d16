/*
 * Runs the data work behind the view and reports each outcome to it: loading the parameter rows of
 * a project, saving or updating a measurement record, and deleting a draft record. Save and delete
 * run their database call on an io thread inside an Observable. They deliver the single Boolean
 * result on the main thread, where an event is logged and the view, if still attached, is told the
 * outcome. Every callback that reaches the view checks hasView first, because the result may
 * arrive after the view has detached.
 */
package com.solvitec.hs.yzc.app.measure.apply.fangzheng;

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

class MeasureApplyFangZhengPresenter extends BasePresenter<IMeasureApplyFangZhengtView> {

    public void loadPara(int projectId) {
        MeasureMgr mMgr = MeasureMgr.getInstance();
        // The query selects rows whose busProjectParaId equals the project id, passed as its
        // decimal string, and the result list goes to the view unchanged.
        mMgr.getList(MeasureParaTab.class, new CustomSubscriber<>(
                new SubscriberOnNextListener<List<MeasureParaTab>>() {

                    @Override
                    public void onNext(List<MeasureParaTab> result) {
                        if (hasView()) getView().loadParaInfoResult(result);
                    }
                }
        ), "busProjectParaId = ?", projectId + "");
    }

    public void saveTask(Context context,final boolean isSave, final boolean isShortTime, final MeasureRecordsTab measureRecordsTab){

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                // The record's area info is passed back through its own setter on the io thread,
                // before the write below, so whatever the setter prepares is in place when the row
                // is stored.
                measureRecordsTab.setMeasureAreaInfo(measureRecordsTab.measureAreaInfo);

                // isShortTime selects an update of the existing row by id, reported as true when
                // at least one row changed; otherwise the record is saved and save's own Boolean
                // result is passed on.
                if (isShortTime) {
                    emitter.onNext(measureRecordsTab.update(measureRecordsTab.id) > 0);
                } else {
                    emitter.onNext(measureRecordsTab.save());
                }

                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        // isSave plays no part in the write itself; it only travels to
                        // saveTaskResult so the view can tell which action produced the result.
                        EventUtils.setEvent(context, "实测实量:" + "普通模式新增测量");

                        if (hasView()) {
                            getView().saveTaskResult(isSave,result);
                        }
                    }

                    @Override
                    public void onError(int resultCode, Throwable e) {
                        // On failure only the error is logged; unlike deleteRecords, the view
                        // receives no saveTaskResult call.
                        super.onError(resultCode, e);
                        EventUtils.setError(context, "实测实量:" + "普通模式新增测量", e.getMessage());
                    }
                }, context));
    }

    /**
     * 删除草稿
     * @param measureRecordTab
     */
    public void deleteRecords(Context context, final MeasureRecordsTab measureRecordTab){
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Success means delete removed at least one row, so deleting a record that is no
                // longer stored yields false without raising an error.
                emitter.onNext(measureRecordTab.delete() > 0);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {

                        EventUtils.setEvent(context, "实测实量:" + "删除草稿");

                        if (hasView()) getView().deleteRecordsResult(result, result?"删除成功~":"删除失败~");
                    }

                    @Override
                    public void onError(int resultCode, Throwable e) {
                        super.onError(resultCode, e);

                        // The failure message appends the exception's message to the same fixed
                        // failure text that the false path above shows.
                        if (hasView()) getView().deleteRecordsResult(false, "删除失败~" + e.getMessage());

                        EventUtils.setError(context, "实测实量:" + "删除草稿", e.getMessage());
                    }
                }, context));
    }
}
