/*
 * Lets the presenter hand the reloaded measurement records back to the detail screen.
 */
package com.solvitec.hs.yzc.app.measure.detail.topdetailfragment;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;

import java.util.List;

interface IMeasureTopDetaillView extends BaseView {

   void loadResult(List<MeasureRecordsTab> list);
}
