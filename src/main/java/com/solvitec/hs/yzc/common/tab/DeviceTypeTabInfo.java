/*
 * Stores a device type id, its name and parentId as a LitePalSupport record, with onlyId filled
 * from UserMgr when built.
 */
package com.solvitec.hs.yzc.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;

public class DeviceTypeTabInfo extends LitePalSupport {
    public long id;
    public long typeId;
    public String equipmentTypeName;
    public long parentId;
    public long onlyId = UserMgr.getInstance().getUIdAndProjectId();
}
