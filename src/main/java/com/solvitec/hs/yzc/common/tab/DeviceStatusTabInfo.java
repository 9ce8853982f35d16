/*
 * Stores a device status id and name as a LitePalSupport record, tagged with onlyId taken from
 * UserMgr at construction.
 */
package com.solvitec.hs.yzc.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;

public class DeviceStatusTabInfo extends LitePalSupport {

    public long id;
    public long statusId;
    public String equipmentStatusName;
    public long onlyId = UserMgr.getInstance().getUIdAndProjectId();
}
