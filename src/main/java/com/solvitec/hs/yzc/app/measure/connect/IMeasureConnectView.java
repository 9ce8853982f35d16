/*
 * View callback through which the presenter hands the loaded measuring-device list to the connect
 * screen.
 */
package com.solvitec.hs.yzc.app.measure.connect;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureDeviceTab;

import java.util.List;

public interface IMeasureConnectView extends BaseView {

    void requestDataResult(List<MeasureDeviceTab> list);

}
