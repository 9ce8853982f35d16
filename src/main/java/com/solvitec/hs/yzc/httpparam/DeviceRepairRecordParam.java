/*
 * Request body pairing an equipmentId string with a page number.
 */
package com.solvitec.hs.yzc.httpparam;

public class DeviceRepairRecordParam {

    public String equipmentId;
    public int page;

    public DeviceRepairRecordParam(String equipmentId,int page){
        this.equipmentId=equipmentId;
        this.page=page;
    }
}
