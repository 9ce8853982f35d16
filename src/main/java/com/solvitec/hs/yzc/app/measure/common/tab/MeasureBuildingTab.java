/*
 * Holds one building or road section with its house type and tolerance-parameter id. It extends
 * LitePalSupport like the other tab classes.
 */
package com.solvitec.hs.yzc.app.measure.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;

import java.io.Serializable;

/**
 * 栋座表
 */
public class MeasureBuildingTab extends LitePalSupport implements Serializable {
    public int id; //表自增ID 不传
    public String busBuildingId; //栋座ID
    public String buildingFullName; //楼栋全称
    public String buildingName; //楼栋名称


    public String busHouseTypeId;  //户型


    public int busProjectParaId;  // 允许偏差ID

    /**
     * Both owner fields are filled from UserMgr each time an object is constructed, so a new
     * object takes the user and project current at that moment.
     */
    public int cUserId = UserMgr.getInstance().getUserId();
    public int cProjectId = UserMgr.getInstance().getProjectId();
    public int buildingType; //栋座类型(0-栋座 1-路段)

}
