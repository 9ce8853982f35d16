/*
 * View contract the detail presenter calls back with the records loaded for one measure id.
 */
package com.solvitec.hs.yzc.app.measure.detail.normal;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;

import java.util.List;

interface IMeasureNormalDetaillView extends BaseView {

    void loadResult(List<MeasureRecordsTab> result);
}
