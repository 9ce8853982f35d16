/*
 * Callback the presenter uses to deliver queried measurement records to the detail screen.
 */
package com.solvitec.hs.yzc.app.measure.detail.widhei;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;

import java.util.List;

/**
 * 宽高测量详情
 */
interface IMeasureeWidHeiDetaillView extends BaseView {

    void loadResult(List<MeasureRecordsTab> list);
}
