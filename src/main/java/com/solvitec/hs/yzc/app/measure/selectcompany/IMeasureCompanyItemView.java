/*
 * Declares the callback through which the company-selection presenter hands a finished contractor
 * query back to its screen.
 */
package com.solvitec.hs.yzc.app.measure.selectcompany;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureContractorTab;

import java.util.List;

interface IMeasureCompanyItemView extends BaseView {
    void loadResult(List<MeasureContractorTab> list);
}
