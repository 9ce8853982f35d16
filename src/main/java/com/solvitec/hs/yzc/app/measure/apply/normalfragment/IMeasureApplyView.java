/*
 * Callbacks through which a presenter delivers loaded parameters, the draft-save result with its
 * isTask flag, and the delete outcome with its message.
 */
package com.solvitec.hs.yzc.app.measure.apply.normalfragment;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;

import java.util.List;

/**
 *测量申请的view接口
 */
interface IMeasureApplyView extends BaseView {

    void loadParaInfoResult(List<MeasureParaTab> mTabs);
    void saveTaskResult(boolean isTask, Boolean result);
    void deleteRecordsResult(Boolean result ,String message);

}
