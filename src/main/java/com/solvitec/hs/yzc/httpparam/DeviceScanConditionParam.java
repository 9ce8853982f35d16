/*
 * Request body holding a busProjectId and an equipmentId, both int and both set by the
 * constructor.
 */
package com.solvitec.hs.yzc.httpparam;

public class DeviceScanConditionParam {

    public int busProjectId;

    public int equipmentId;

    public DeviceScanConditionParam(int busProjectId,int equipmentId){
        this.busProjectId=busProjectId;
        this.equipmentId=equipmentId;
    }
}
