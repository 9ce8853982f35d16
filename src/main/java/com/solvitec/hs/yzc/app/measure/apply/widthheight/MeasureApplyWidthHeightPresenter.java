/*
 * Loads measurement parameters for a project, saves or updates a draft measurement record, and
 * deletes a draft, reporting each outcome to the attached view. Both database writes run on the io
 * scheduler, and their results come back on the Android main thread through a ProgressSubscriber
 * built with the given context. Every success callback checks hasView() first, because the view
 * may have detached while the work ran. Analytics events are logged whether or not a view is still
 * attached.
 */
package com.solvitec.hs.yzc.app.measure.apply.widthheight;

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

class MeasureApplyWidthHeightPresenter extends BasePresenter<IMeasureApplyWidthHeightView> {

    /**
     * 加载实测实量类型参数
     */
    public void loadPara(int projectParaId) {
        // The id is turned into a string to fill the "?" in the where clause; the matching rows,
        // possibly an empty list, go to the view unchanged.
        MeasureMgr.getInstance().getList(MeasureParaTab.class, new CustomSubscriber<>(new SubscriberOnNextListener<List<MeasureParaTab>>() {
            @Override
            public void onNext(List<MeasureParaTab> result) {
                if (hasView()) {
                    getView().loadParaInfoResult(result);
                }
            }
        }), "busProjectParaId = ?", projectParaId + "");
    }

    /**
     * 保存任务单相关信息
     *
     * @param isShortTime   true：按 id 更新已有记录 false：新建保存
     * @param measureRecord 任务单草稿相关信息
     */
    public void saveTask(Context context, boolean isSave, boolean isShortTime, MeasureRecordsTab measureRecord) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Passes the record's current measureAreaInfo back through its setter on the io
                // thread, just before the write.
                measureRecord.setMeasureAreaInfo(measureRecord.measureAreaInfo);

                // An update matches by the record's id and counts as success only if at least one
                // row changed, so 0 rows gives false; the save branch reports save's own boolean.
                if (isShortTime) {
                    e.onNext(measureRecord.update(measureRecord.id) > 0);
                } else {
                    e.onNext(measureRecord.save());
                }

                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        EventUtils.setEvent(context, "实测实量:普通模式新增测量");
                        if (hasView()) {
                            getView().saveTaskResult(isSave, result);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        super.onError(code, e);
                        EventUtils.setError(context, "实测实量:普通模式新增测量", e.getMessage());
                    }
                }, context));
    }

    /**
     * 删除草稿
     */
    public void deleteRecords(Context context, MeasureRecordsTab measureRecordTab) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // delete returns the number of rows removed; any count above zero counts as
                // success.
                e.onNext(measureRecordTab.delete() > 0);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        EventUtils.setEvent(context, "实测实量:删除草稿");
                        if (hasView()) {
                            // The same boolean chooses between the success and failure message.
                            getView().deleteRecordsResult(result, result ? "删除成功~" : "删除失败~");
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        // Unlike saveTask, a failure here is also reported to the view, with the
                        // exception message appended to the failure text.
                        super.onError(code, e);
                        if (hasView()) {
                            getView().deleteRecordsResult(false, "删除失败~" + e.getMessage());
                        }
                        EventUtils.setError(context, "实测实量:删除草稿", e.getMessage());
                    }
                }, context));
    }
}
