/*
 * Holds the currently selected check item together with the MeasureParaInfo entries shown
 * alongside it.
 */
package com.solvitec.hs.yzc.app.measure.list;

import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureParaInfo;

import java.util.List;

public class MeasureListInfo {
    public MeasureCheckItemTab selectCheckItemInfo; // 当前选择的检查项
    public List<MeasureParaInfo> paraInfoList;
}
