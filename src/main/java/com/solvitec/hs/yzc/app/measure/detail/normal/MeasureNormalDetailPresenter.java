/*
 * Loads the measure records sharing a given record's actualMeasureId through MeasureMgr. The list
 * is passed to the view only if a view is still attached.
 */
package com.solvitec.hs.yzc.app.measure.detail.normal;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.base.BasePresenter;

import java.util.List;

class MeasureNormalDetailPresenter extends BasePresenter<IMeasureNormalDetaillView> {
    /**
     * Linear scan using StringUtils.equalsStr. It returns false for an empty list, and the list
     * must not be null.
     */
    public boolean hasCode(String conditionsStatusCode, List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            if (StringUtils.equalsStr(conditionsStatusCode, list.get(i))) {
                return true;
            }
        }
        return false;
    }

    public void loadTask(MeasureRecordsTab tab) {
        MeasureMgr.getInstance().getList(MeasureRecordsTab.class, new CustomSubscriber<>(
                new SubscriberOnNextListener<List<MeasureRecordsTab>>() {
                    @Override
                    public void onNext(List<MeasureRecordsTab> measureRecordsTabs) {
                        // If the view detached before the query finished, the result is dropped.
                        if (hasView()) {
                            getView().loadResult(measureRecordsTabs);
                        }
                    }
                }), "actualMeasureId = ?", "" + tab.actualMeasureId);
    }
}
