/*
 * Callbacks for a measurement list screen: part info load results with an error code, failures,
 * finished part downloads, and whether an outline update is needed.
 */
package com.solvitec.hs.yzc.app.measure.list;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.main.todo.detail.OutLineIsUpdataBean;

public interface IMeasureListView extends BaseView {
    void loadPartInfoResult(int errcode, MeasureListInfo dataBean);

    void errorMsg(int error, Throwable throwable);

    void downSuccess(boolean isSuccess, int measurePartId, String microBuildingName);

    void isNeedUpdata(boolean errCode, OutLineIsUpdataBean outLineUpDataBean);
}
