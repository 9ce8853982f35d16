/*
 * Serializable holder for one floor of a building, linked to it by the string busBuildingId and
 * carrying the floor's rooms and measurement records. Floor lists appear both directly under a
 * building and under each unit.
 */
package com.solvitec.hs.yzc.app.measure.list.info;

import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;

import java.io.Serializable;
import java.util.List;

/**
 * 楼栋下楼层相关实测实量信息
 */

public class MeasureFloorInfo implements Serializable {
    public int busBuildingFloorId;
    public String busBuildingId;
    public String buildingFloorName;
    public String buildingFloorFullName;
    public String busHouseTypeId;
    public List<MeasureRoomInfo> roomInfos;     //楼层下的房间信息
    public List<MeasureRecordsTab> taskTab;     // 任务的楼层的实测实量记录
}
