/*
 * Reloads the measurement record for the detail screen. loadTask asks MeasureMgr for
 * MeasureRecordsTab rows matching the record's actualMeasureId and hands the list to the view's
 * loadResult.
 */
package com.solvitec.hs.yzc.app.measure.detail.topdetailfragment;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.base.BasePresenter;

import java.util.List;

class MeasureTopDetailPresenter extends BasePresenter<IMeasureTopDetaillView> {

  public boolean hasCode(String str, List<String> list) {
    for (int i = 0; i < list.size(); i++) {
      if (StringUtils.equalsStr(str, list.get(i))) {
        return true;
      }
    }
    return false;
  }

  /**
   * The id is bound as a string to the single ? in the selection.
   */
  public void loadTask(MeasureRecordsTab measureRecordTab) {
    MeasureMgr.getInstance().getList(MeasureRecordsTab.class,
        new CustomSubscriber<List<MeasureRecordsTab>>(
            new SubscriberOnNextListener<List<MeasureRecordsTab>>() {
              @Override
              public void onNext(List<MeasureRecordsTab> list) {
                // The result arrives later, so the list is passed on only if hasView() still
                // reports a view; otherwise it is dropped.
                if (hasView()) {
                  getView().loadResult(list);
                }
              }
            }), "actualMeasureId = ?", measureRecordTab.actualMeasureId+"");
  }


}
