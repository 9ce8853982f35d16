/*
 * Holds one device's details (code, model, type and status ids with names, location, contact
 * numbers, companies, grade and images) as a serializable LitePalSupport record.
 */
package com.solvitec.hs.yzc.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;

import java.io.Serializable;
import java.util.List;

public class DeviceTabInfo extends LitePalSupport implements Serializable {
    public long id;
    public long deviceId;
    public String code;
    public String name;
    public String modelNumber;
    public long equipmentTypeId;
    public String equipmentTypeName;
    public long equipmentStatusId;
    public String equipmentStatusName;
    public String location;
    public String serviceMobile;
    public String vendorMobile;
    public String remark;
    public long createTime;
    public String buyBatch;
    public String serviceCompanyName;
    public String vendorCompanyName;
    public String eiGrade;
    /**
     * A single local preview path, kept apart from the imageHttpUrl list.
     */
    public String previewImageLocalUrl;
    public List<String> imageHttpUrl;
    /**
     * Filled from UserMgr.getUIdAndProjectId() when the object is created.
     */
    public long onlyId= UserMgr.getInstance().getUIdAndProjectId();
}
