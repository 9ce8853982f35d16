/*
 * Callbacks through which the presenter reports loaded parameters, the outcome of a draft save or
 * submit, and the outcome of deleting records.
 */
package com.solvitec.hs.yzc.app.measure.apply.weiheithin;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;

import java.util.List;

interface IMeasureApplyWidthHeightThinView extends BaseView {

    void loadParaInfoResult(List<MeasureParaTab> paraList);

    void saveTaskResult(boolean isTemp, Boolean isSuccess);

    void deleteRecordsResult(Boolean isSuccess, String message);
}
