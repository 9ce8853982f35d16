/*
 * Serializable data holder for one building in the measurement list. It carries identity and
 * project fields, four standard point counts stored as strings, and nested unit, floor and record
 * lists. Being Serializable lets it travel as an Intent extra, but Java serialization also needs
 * the nested element types to be serializable.
 */
package com.solvitec.hs.yzc.app.measure.list.info;

import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;

import java.io.Serializable;
import java.util.List;

/**
 * 实测实量支持单元信息
 */

public class MeasureBuildingInfo implements Serializable {
    public int id;
    public int cProjectId;
    public int cUserId;
    public String busHouseTypeId;
    public int busProjectParaId;
    public String busBuildingId;
    public int buildingType;
    public String buildingName;
    public String buildingFullName;
    public String buildMeasurePoint;    // 竣工实测标准点数
    public String shortTimePoint;       // 短期实测标准点数
    public String constructionMeasurePoint;     // 施工实测标准点数
    public String superviseMeasurePoint;        // 监理抽测标准点数
    public List<MeasureUnitInfo> unitInfos;     // 楼栋下的单元信息
    public List<MeasureFloorInfo> floorInfos;       // 楼栋下的楼层信息
    public List<MeasureRecordsTab> taskTab;     // 任务的楼栋的实测实量记录
}
