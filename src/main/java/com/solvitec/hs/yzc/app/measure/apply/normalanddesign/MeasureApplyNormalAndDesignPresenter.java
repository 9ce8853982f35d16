/*
 * Loads measurement parameters for a project and saves or deletes a MeasureRecordsTab draft,
 * reporting each result to the attached view. Save and delete run their database call inside an
 * Observable on the IO scheduler. They deliver one Boolean on the main thread through a
 * ProgressSubscriber built with the caller's context. Both log an event on success and an error on
 * failure through EventUtils. View callbacks run only while hasView() is true, so results that
 * arrive after the view has detached are dropped.
 */
package com.solvitec.hs.yzc.app.measure.apply.normalanddesign;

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

/**
 *测量申请
 */
class MeasureApplyNormalAndDesignPresenter extends BasePresenter<IMeasureApplyNormalAndDesignView> {

    //加载测量参数
    public void loadPara(int busProjectId){
        // Queries MeasureParaTab rows whose busProjectParaId column matches busProjectId, passed
        // as its decimal string form.
        MeasureMgr.getInstance().getList(MeasureParaTab.class,
                new CustomSubscriber<>(new SubscriberOnNextListener<List<MeasureParaTab>>() {
                                           @Override
                                           public void onNext(List<MeasureParaTab> list) {
                                               // The list is handed to the view unchanged; an empty
                                               // list is passed on as is.
                                               if(hasView()){
                                                   getView().loadParaInfoResult(list);
                                               }
                                           }
                                       }
                ),"busProjectParaId = ?",busProjectId+"");
    }


    /**
     * 保存草稿
     * */
    public void saveTask(Context context ,boolean isSave,boolean isUpdate,final MeasureRecordsTab measureRecordsTab){

        // isUpdate alone decides between updating by id and inserting; isSave plays no part in the
        // write and is passed back unchanged to saveTaskResult.
        Observable.create(
                new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        // 具体的线程方法
                        measureRecordsTab.setMeasureAreaInfo(measureRecordsTab.measureAreaInfo);
                        //先存一遍数据库 保存measureAreaValue
                        if(isUpdate){
                            // update returns an affected-row count, so the result is true only
                            // when at least one row with this id was changed.
                            e.onNext(measureRecordsTab.update(measureRecordsTab.id) >0);
                        }else {
                            e.onNext(measureRecordsTab.save());
                        }
                        // The stream emits exactly one value; an exception thrown by save or
                        // update inside subscribe reaches onError instead.
                        e.onComplete();
                    }
                }
        )
        .subscribeOn(Schedulers.io())// 在子线程中操作数据库
        .observeOn(AndroidSchedulers.mainThread())// 回到主线程去处理结果
        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                // Logged for every completed write, including a false result.
                EventUtils.setEvent(context,"实测实量:普通模式新增测量");
                if(hasView()){
                    getView().saveTaskResult(isSave,result);
                }
            }

            @Override
            public void onError(int errorType, Throwable e) {
                // No view callback is made on failure here, so the view receives no saveTaskResult
                // when the write throws.
                super.onError(errorType, e);
                EventUtils.setError(context,"实测实量:普通模式新增测量",e.getMessage());
            }
        },context));

    }



    //删除草稿
    public void deleteRecords(Context context,final MeasureRecordsTab measureRecordTab){
        // Deletes the draft on the IO thread and reports the outcome with a ready-made message on
        // the main thread.
        Observable.create(
                new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // delete returns a row count; zero rows deleted yields false and the
                        // failure message.
                        emitter.onNext(measureRecordTab.delete()>0);
                        emitter.onComplete();
                    }
                }
        ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                EventUtils.setEvent(context,"实测实量:删除草稿");
                if(hasView()){
                    getView().deleteRecordsResult(aBoolean,aBoolean?"删除成功~":"删除失败~");
                }
            }

            @Override
            public void onError(int errorType, Throwable e) {
                super.onError(errorType, e);
                if(hasView()){
                    // A thrown error is reported to the view as false, with the exception message
                    // appended to the failure text.
                    getView().deleteRecordsResult(false,"删除失败~"+e.getMessage());
                }
                EventUtils.setError(context,"实测实量:删除草稿",e.getMessage());
            }
        },context));
    }
}
