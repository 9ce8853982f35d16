/*
 * Result callbacks for the measurement entry screen: the parameter list loaded for a project,
 * whether a save succeeded and in which mode, and a delete outcome with its message.
 */
package com.solvitec.hs.yzc.app.measure.apply.maxoffset;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;

import java.util.List;

interface IMeasureApplyMaxOffsetView extends BaseView {

    /**
     * 加载参数回调
     */
    void loadParaInfoResult(List<MeasureParaTab> paraList);

    /**
     * 保存任务结果
     */
    void saveTaskResult(boolean isOffline,Boolean success);

    /**
     * 删除验收结果
     */
    void deleteRecordsResult(Boolean success,String message);

}
