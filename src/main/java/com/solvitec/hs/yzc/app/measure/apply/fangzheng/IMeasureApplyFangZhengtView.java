/*
 * Callbacks through which the results of loading parameters, saving or submitting a record, and
 * deleting a record reach the view that implements them.
 */
package com.solvitec.hs.yzc.app.measure.apply.fangzheng;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;

import java.util.List;

interface IMeasureApplyFangZhengtView extends BaseView {

    void loadParaInfoResult(List<MeasureParaTab> paraTabList);

    /**
     * 保存/提交结果
     */
    void saveTaskResult(boolean isAdd, Boolean isSuccess);
    void deleteRecordsResult(Boolean isSuccess, String delMsg);
}
