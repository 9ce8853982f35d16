/*
 * View callback that receives the check items to show for the current level.
 */
package com.solvitec.hs.yzc.app.measure.selectcheckitem;

import com.cg.baseproject.base.BaseView;

import java.util.List;

interface IMeasureSelectCheckItemView extends BaseView {
    void loadResult(List<MeasureSelectCheckInfo> checkInfos);
}
