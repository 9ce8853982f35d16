/*
 * Declares the single callback through which the measurement detail screen receives a list of
 * loaded records.
 */
package com.solvitec.hs.yzc.app.measure.detail.widheithin;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;

import java.util.List;

interface IMeasureeWidHeiThinDetaillView extends BaseView{
    void loadResult(List<MeasureRecordsTab> result);
}
