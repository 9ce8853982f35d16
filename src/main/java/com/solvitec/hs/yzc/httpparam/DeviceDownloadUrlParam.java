/*
 * Request body carrying a single busProjectId as a long.
 */
package com.solvitec.hs.yzc.httpparam;

public class DeviceDownloadUrlParam {

    public long busProjectId;

    public DeviceDownloadUrlParam(long busProjectId){
        this.busProjectId=busProjectId;
    }

}
