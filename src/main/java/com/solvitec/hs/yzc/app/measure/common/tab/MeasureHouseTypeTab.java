/*
 * Links a house type id to a floor id and a unit id. It extends LitePalSupport and stamps owner
 * ids from UserMgr when constructed.
 */
package com.solvitec.hs.yzc.app.measure.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;

import java.io.Serializable;

/**
 * 户型
 */
public class MeasureHouseTypeTab extends LitePalSupport implements Serializable {
    public int id;
    public String busHouseTypeId;
    public int busBuildingFloorId;
    public int busBuildingUnitId;

    public int cUserId = UserMgr.getInstance().getUserId();
    public int cProjectId = UserMgr.getInstance().getProjectId();
}
