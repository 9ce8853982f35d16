/*
 * Holds one device repair entry, with its code, name, remark, location and picture names and
 * paths, as a serializable LitePalSupport record.
 */
package com.solvitec.hs.yzc.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;

import java.io.Serializable;
import java.util.List;

public class DeviceRepairTabInfo extends LitePalSupport implements Serializable {
    public long id;
    public long deviceId;
    public String code;
    public String name;
    public String remark;
    public List<String> picNameList;
    public List<String> picPathList;
    public String location;
    /**
     * Set at construction from UserMgr.getUIdAndProjectId().
     */
    public long onlyId = UserMgr.getInstance().getUIdAndProjectId();
}
