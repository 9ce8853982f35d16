/*
 * Plain holder whose public fields are filled by matching JSON keys; busProjectId and updateTime
 * are read as long numbers.
 */
package com.solvitec.hs.yzc.common.model;

/**
 * 业务批准信息，自定义Gson使用
 */

public class ResourceInfo {

    /**
     * busProjectId : 1605041
     * resourceHttpUrl : https://dev.app.example/crm/cntc/ctProjectConstructPeriod/list/1605041
     * updateTime : 1487660244000
     */

    public long busProjectId;
    public String resourceHttpUrl;
    public long updateTime;
}
