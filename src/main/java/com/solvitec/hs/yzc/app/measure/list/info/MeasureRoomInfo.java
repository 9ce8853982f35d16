/*
 * Serializable holder of one room on a floor: its own id and names, the ids of the building, unit,
 * floor and house type it belongs to, and its measuring records. Being Serializable lets it be put
 * into an Intent or a Bundle.
 */
package com.solvitec.hs.yzc.app.measure.list.info;

import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;

import java.io.Serializable;
import java.util.List;

/**
 * 楼层下房间相关的实测实量信息
 */

public class MeasureRoomInfo implements Serializable {
    public int busBuildingRoomId;
    public String busHouseTypeId;
    public String busBuildingId;
    public int busBuildingFloorId;
    public int busBuildingUnitId;
    public String buildingRoomName;
    public String buildingRoomFullName;
    public List<MeasureRecordsTab> taskTab;     // 房间的实测实量记录
}
