/*
 * Loads the measurement record rows that share the given record's actualMeasureId through
 * MeasureMgr and passes them to the attached view's loadResult. It also offers a linear check of
 * whether a code appears in a list of ids.
 */
package com.solvitec.hs.yzc.app.measure.detail.widheithin;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.base.BasePresenter;

import java.util.List;

/**
 * des   宽厚度测量明细界面presenter
 */
class MeasureeWidHeiThinDetailPresenter extends BasePresenter<IMeasureeWidHeiThinDetaillView> {

    /**
     * Scans the list in order with StringUtils.equalsStr and stops at the first match. It returns
     * false for an empty list, and ids itself must not be null.
     */
    public boolean hasCode(String code, List<String> ids) {
        for (int i = 0; i < ids.size(); i++) {
            if (StringUtils.equalsStr(code, ids.get(i))) {
                return true;
            }
        }
        return false;
    }

    public void loadTask(MeasureRecordsTab mt) {
        // The query filters on actualMeasureId equal to mt's value, so mt must not be null.
        MeasureMgr.getInstance().getList(MeasureRecordsTab.class,
                new CustomSubscriber<>(new SubscriberOnNextListener<List<MeasureRecordsTab>>() {
                    @Override
                    public void onNext(List<MeasureRecordsTab> measureRecordsTabs) {
                        // The result arrives later through the subscriber, and the view may have
                        // detached by then, so it is passed on only while a view is attached.
                        if (hasView()) getView().loadResult(measureRecordsTabs);
                    }

                }), "actualMeasureId = ?", String.valueOf(mt.actualMeasureId));
    }
}
