/*
 * Groups the buildings shown under one project parameter in the measurement list, with the
 * selected check item and a flag for adding items. Unlike the other list holders, it is not
 * Serializable.
 */
package com.solvitec.hs.yzc.app.measure.list.info;

import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;

import java.util.List;

/**
 * 实测实量项目参数信息，用于实测列表的展示
 */

public class MeasureParaInfo {
    public int busProjectParaId;        // 项目参数id
    public String projectParaName;      // 项目参数名字
    public boolean isAllowModify;       // 是否允许添加检查项目
    public MeasureCheckItemTab selectCheckItemTab;      // 参数选中的检查项目
    public List<MeasureBuildingInfo> buildingInfos;     // 参数下的楼栋信息
}
