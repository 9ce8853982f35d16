/*
 * Callbacks a view implements to receive loaded parameter rows, the outcome of a save, and a
 * delete result with its message.
 */
package com.solvitec.hs.yzc.app.measure.apply.widthheight;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;

import java.util.List;

interface IMeasureApplyWidthHeightView extends BaseView {

  void loadParaInfoResult(List<MeasureParaTab> list);

  void saveTaskResult(boolean isSave, Boolean result);

  void deleteRecordsResult(Boolean result, String msg);
}
