/*
 * Callbacks through which the height measurement screen receives loaded parameter tabs, record
 * deletion outcomes with a message, and task save outcomes.
 */
package com.solvitec.hs.yzc.app.measure.apply.height;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;

import java.util.List;

interface IMeasureApplyHeightView extends BaseView {

    void loadParaInfoResult(List<MeasureParaTab> list);

    void deleteRecordsResult(Boolean isSuccess, String msg);

    void saveTaskResult(boolean isSuccess, Boolean deleteAllSub);
}
