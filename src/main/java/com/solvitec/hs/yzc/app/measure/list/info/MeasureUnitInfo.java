/*
 * Serializable holder for one building unit, tied to its building by busBuildingId and owning that
 * unit's floors, so floors can nest under units as well as directly under buildings.
 */
package com.solvitec.hs.yzc.app.measure.list.info;

import java.io.Serializable;
import java.util.List;

/**
 * 楼栋下单元相关的实测实量信息
 */

public class MeasureUnitInfo implements Serializable {
    public int busBuildingUnitId;
    public String busBuildingId;
    public String buildingUnitName;
    public String buildingUnitFullName;
    public List<MeasureFloorInfo> floorInfos;       // 单元下的楼层信息
}
