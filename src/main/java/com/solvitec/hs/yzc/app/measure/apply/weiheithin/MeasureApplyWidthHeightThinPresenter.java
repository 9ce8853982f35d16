/*
 * Presenter for the width, height and thinness measurement form: it loads parameter rows, and
 * saves or deletes a measurement record. Save and delete run their storage call on the io
 * scheduler and deliver the outcome on the main thread through a ProgressSubscriber tied to the
 * given context. Every success callback checks hasView first, so a result that arrives after the
 * view has detached is dropped. Each save or delete also records an event, or an error with its
 * message, through EventUtils.
 */
package com.solvitec.hs.yzc.app.measure.apply.weiheithin;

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

class MeasureApplyWidthHeightThinPresenter extends BasePresenter<IMeasureApplyWidthHeightThinView> {


  /**
   * The id is turned into a string to fill the single "?" placeholder of the busProjectParaId
   * filter.
   */
  public void loadPara(int busProjectParaId) {
    MeasureMgr.getInstance().getList(MeasureParaTab.class,
        new CustomSubscriber<>(new SubscriberOnNextListener<List<MeasureParaTab>>() {
          @Override
          public void onNext(List<MeasureParaTab> measureParaTabList) {
            if (hasView()) {
              getView().loadParaInfoResult(measureParaTabList);
            }
          }
        }), "busProjectParaId = ?", busProjectParaId + "");
  }

  /**
   * isShortTime picks between updating the existing row by its id and saving a new one; isSave is
   * only handed back to the view unchanged.
   */
  public void saveTask(final Context context, final boolean isSave, final boolean isShortTime,
      final MeasureRecordsTab measureRecordsTab) {
    Observable.create(new ObservableOnSubscribe<Boolean>() {
      @Override
      public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        measureRecordsTab.setMeasureAreaInfo(measureRecordsTab.measureAreaInfo);
        if (isShortTime) {
          // update returns a count of affected rows, so if no row matches the id the count is 0
          // and the view receives false.
          int updateResult = measureRecordsTab.update(measureRecordsTab.id);
          emitter.onNext(updateResult > 0);
        } else {
          emitter.onNext(measureRecordsTab.save());
        }
        emitter.onComplete();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Boolean>() {
          @Override
          public void onNext(Boolean result) {
            // The event is logged for every emitted result, including a false one.
            EventUtils.setEvent(context, "实测实量:普通模式新增测量");
            if (hasView()) {
              getView().saveTaskResult(isSave, result);
            }
          }

          @Override
          public void onError(int code, Throwable e) {
            // A failed save keeps the subscriber's default error handling and does not call back
            // the view, unlike deleteRecords.
            super.onError(code, e);
            EventUtils.setError(context, "实测实量:普通模式新增测量",
                e.getMessage());
          }
        }, context));
  }

  public void deleteRecords(final Context context, final MeasureRecordsTab measureRecordTab) {
    Observable.create(new ObservableOnSubscribe<Boolean>() {
      @Override
      public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // Success means delete reported at least one removed row.
        emitter.onNext(measureRecordTab.delete() > 0);
        emitter.onComplete();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Boolean>() {
          @Override
          public void onNext(Boolean result) {
            EventUtils.setEvent(context, "实测实量:删除草稿");
            if (hasView()) {
              getView().deleteRecordsResult(result, result ? "删除成功~" : "删除失败~");
            }
          }

          @Override
          public void onError(int code, Throwable e) {
            super.onError(code, e);
            if (hasView()) {
              getView().deleteRecordsResult(false, "删除失败~" + e.getMessage());
            }
            EventUtils.setError(context, "实测实量:删除草稿",
                e.getMessage());
          }
        }, context));
  }


}
