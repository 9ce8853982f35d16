/*
 * Callbacks a BaseView receives: loaded measurement parameter tabs, the outcome of saving a task,
 * and the outcome and message of deleting records.
 */
package com.solvitec.hs.yzc.app.measure.apply.normalanddesign;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;

import java.util.List;

interface IMeasureApplyNormalAndDesignView extends BaseView {
    void loadParaInfoResult(List<MeasureParaTab> list);

    void saveTaskResult(boolean b, Boolean result);

    void deleteRecordsResult(Boolean result, String mssage);
}
