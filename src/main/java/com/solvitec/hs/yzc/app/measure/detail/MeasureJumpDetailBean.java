/*
 * Serializable set of ids and a position name identifying one measuring position; the presenter
 * queries tables by them and copies them into new records.
 */
package com.solvitec.hs.yzc.app.measure.detail;

import java.io.Serializable;

/**
 * 跳转到检测（申请）详情对象
 */
public class MeasureJumpDetailBean implements Serializable {
    public int busCheckItemId; //抽测项id

    public String busBuildingId; //楼栋id

    public int busBuildingUnitId; //单元id

    public int busBuildingFloorId; //楼层id

    public int busBuildingRoomId; //房间id

    public String busPartPublicId; //公共部位id

    public String measurePositionName; //检测位置

    public int buildingType; //楼栋类型

    public int busProjectParaId; //项目id

    public String busHouseTypeId;
}
