/*
 * Loads the measurement records that share the given record's actualMeasureId through MeasureMgr
 * and hands the list to the attached view's loadResult. hasCode is a helper for membership tests
 * on string codes.
 */
package com.solvitec.hs.yzc.app.measure.detail.widhei;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.base.BasePresenter;

import java.util.List;

/**
 * 宽高测量详情
 */
class MeasureeWidHeiDetailPresenter extends BasePresenter<IMeasureeWidHeiDetaillView> {

    /**
     * Linear scan using StringUtils.equalsStr. It returns false for an empty list, and a null list
     * throws.
     */
    public boolean hasCode(String code, List<String> codeList) {
        for (int i = 0; i < codeList.size(); i++) {
            if (StringUtils.equalsStr(code, codeList.get(i))) {
                return true;
            }
        }
        return false;
    }

    public void loadTask(MeasureRecordsTab measureRecordTab) {
        // The id is turned into a string and bound to the ? in the selection.
        MeasureMgr.getInstance().getList(
                MeasureRecordsTab.class,
                new CustomSubscriber<List<MeasureRecordsTab>>(new SubscriberOnNextListener<List<MeasureRecordsTab>>() {
                    @Override
                    public void onNext(List<MeasureRecordsTab> amMeasureRecordTab) {
                        // Results that arrive after the view has detached are dropped instead of
                        // being delivered.
                        if (hasView()) {
                            getView().loadResult(amMeasureRecordTab);
                        }
                    }
                }),
                "actualMeasureId = ?", measureRecordTab.actualMeasureId + ""
        );
    }
}
