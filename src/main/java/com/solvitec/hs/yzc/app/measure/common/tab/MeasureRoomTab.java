/*
 * Holds one room, placed by building, floor and unit ids and tied to a house type. It extends
 * LitePalSupport and takes owner ids from UserMgr when constructed.
 */
package com.solvitec.hs.yzc.app.measure.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;

import java.io.Serializable;

/**
 * 户表
 */
public class MeasureRoomTab extends LitePalSupport implements Serializable {
    public int id; //表自增ID
    public int busBuildingRoomId;  //户型id
    public String busHouseTypeId; //户型id
    public String busBuildingId;  // 楼栋id
    /**
     * Floor and unit ids hold -1 when the room has no floor or unit.
     */
    public int busBuildingFloorId;// 楼层ID  无楼层-1
    public int busBuildingUnitId; //单元ID   无单元-1
    public String buildingRoomName;//户名称
    public String buildingRoomFullName;//户全称
    /**
     * Filled at construction from UserMgr.
     */
    public int cUserId = UserMgr.getInstance().getUserId();
    public int cProjectId = UserMgr.getInstance().getProjectId();
}
