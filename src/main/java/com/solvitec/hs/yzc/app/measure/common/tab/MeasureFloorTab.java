/*
 * Holds one floor, linked to a building by busBuildingId and to a house type by busHouseTypeId. It
 * extends LitePalSupport and takes cUserId and cProjectId from UserMgr on construction.
 */
package com.solvitec.hs.yzc.app.measure.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;

import java.io.Serializable;

/**
 * 楼层表
 */
public class MeasureFloorTab extends LitePalSupport implements Serializable {
    public int id; //主键
    public String busHouseTypeId; //户型ID
    public String busBuildingId; //楼栋ID
    /**
     * Uses -1 where there is no floor, as the record and room tables note.
     */
    public int busBuildingFloorId; //楼层ID
    public String buildingFloorName; //楼层名称
    public String buildingFloorFullName; //楼层全称
    public int cUserId = UserMgr.getInstance().getUserId();
    public int cProjectId = UserMgr.getInstance().getProjectId();
}
