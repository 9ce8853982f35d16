/*
 * Callbacks the top-mode measurement screen implements to receive the parameter query rows, the
 * outcome of a save together with the isSave flag it was started with, and a delete outcome with a
 * message.
 */
package com.solvitec.hs.yzc.app.measure.apply.topfragment;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;

import java.util.List;

interface IMeasureTopApplyView extends BaseView {

    /**
     * 权限配置
     */
    void loadParaInfoResult(List<MeasureParaTab> measureParaTabList);

    /**
     * 保存反馈
     *
     * @param isSave
     * @param aBoolean
     */
    void saveTaskResult(boolean isSave, Boolean aBoolean);

    /**
     * 删除结果反馈
     *
     * @param aBoolean
     * @param msg
     */
    void deleteRecordsResult(Boolean aBoolean, String msg);
}
