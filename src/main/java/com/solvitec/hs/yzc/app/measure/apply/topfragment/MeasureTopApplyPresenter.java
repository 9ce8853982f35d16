/*
 * Handles the data work behind the top-mode measure entry screen and reports the results to an
 * attached view. loadPara queries parameter rows through MeasureMgr. saveTask and deleteRecords
 * run database writes on an RxJava io thread and deliver the result on the main thread under a
 * progress subscriber. Each callback reaches the view only when hasView is true, and EventUtils
 * logs each success or failure.
 */
package com.solvitec.hs.yzc.app.measure.apply.topfragment;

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

class MeasureTopApplyPresenter extends BasePresenter<IMeasureTopApplyView> {

  //加载测量参数
  public void loadPara(int paraId){
    // The filter binds paraId, converted to a string, to the busProjectParaId placeholder.
    MeasureMgr.getInstance().getList(MeasureParaTab.class, new CustomSubscriber<>(new
        SubscriberOnNextListener<List<MeasureParaTab>>() {
          @Override
          public void onNext(List<MeasureParaTab> measureParaTabs) {
            // The query can finish after the view has detached, so the result is dropped in that
            // case.
            if (hasView()) {
              getView().loadParaInfoResult(measureParaTabs);
            }
          }
        }), "busProjectParaId = ?", paraId + "");
  }

  //保存测量记录
  public void saveTask(final Context context, final boolean isSave, final boolean isShortTime, final MeasureRecordsTab measureRecordsTab) {
    // The write runs inside subscribe, so subscribeOn moves it to the io thread and observeOn
    // returns the result to the main thread.
    Observable.create(new ObservableOnSubscribe<Boolean>() {
      @Override
      public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // The record's measureUnqualifiedValues goes through its setter before the row is written.
        measureRecordsTab.setMeasureUnqualifiedValues(measureRecordsTab.measureUnqualifiedValues);
        // isShortTime chooses an update of the existing row by id, which succeeds when at least
        // one row changed, over inserting through save.
        if(isShortTime){
          emitter.onNext(measureRecordsTab.update(measureRecordsTab.id) > 0);
        }else{
          emitter.onNext(measureRecordsTab.save());
        }
        // Each call emits exactly one Boolean and then completes.
        emitter.onComplete();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<>(new
        SubscriberOnNextListener<Boolean>() {
          @Override
          public void onNext(Boolean respResult) {
            // The event is logged on every emission, even when respResult is false.
            EventUtils.setEvent(context, "实测实量:" + "普通模式新增测量");
            if (hasView()) {
              // isSave is passed to the view unchanged; this class does not read it.
              getView().saveTaskResult(isSave, respResult);
            }
          }
  
          @Override
          public void onError(int code, Throwable throwable) {
            // The base class's error handling runs first, and only the error log follows; unlike
            // deleteRecords, the view is not told about a failed save.
            super.onError(code, throwable);
            EventUtils.setError(context, "实测实量:" + "普通模式新增测量", throwable.getMessage());
          }
        }, context));
  }
  
  public void deleteRecords(final Context context, final MeasureRecordsTab measureRecordTab) {
    Observable.create(new ObservableOnSubscribe<Boolean>() {
      @Override
      public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // delete returns a row count, so zero rows deleted becomes false and the view shows
        // "删除失败~".
        emitter.onNext(measureRecordTab.delete() > 0);
        emitter.onComplete();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<>(new
        SubscriberOnNextListener<Boolean>() {
          @Override
          public void onNext(Boolean accountInfoBean) {
            EventUtils.setEvent(context, "实测实量:" + "删除草稿");
            if (hasView()) {
              getView().deleteRecordsResult(accountInfoBean, accountInfoBean ? "删除成功~" : "删除失败~");
            }
          }
  
          @Override
          public void onError(int code, Throwable throwable) {
            super.onError(code, throwable);
            if(hasView()){
              // On an exception the view gets a failure flag with the throwable's message appended
              // to the failure text.
              getView().deleteRecordsResult(false, "删除失败~" + throwable.getMessage());
            }
            EventUtils.setError(context, "实测实量:" + "删除草稿", throwable.getMessage());
          }
        }, context));
  }
}
