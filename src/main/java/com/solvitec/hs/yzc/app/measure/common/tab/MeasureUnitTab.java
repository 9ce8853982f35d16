/*
 * Holds one building unit, tied to its building by busBuildingId, with short and full names. It
 * extends LitePalSupport and stamps owner ids from UserMgr on construction.
 */
package com.solvitec.hs.yzc.app.measure.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;

import java.io.Serializable;

/**
 * 单元表
 */
public class MeasureUnitTab extends LitePalSupport implements Serializable {
    public int id; //表自增ID

    public String busBuildingId; //栋座ID
    public int busBuildingUnitId; //单元ID
    public String buildingUnitName; //单元名称
    public String buildingUnitFullName; //单元全称

    public int cUserId = UserMgr.getInstance().getUserId();
    public int cProjectId = UserMgr.getInstance().getProjectId();
}
