/*
 * Request body with an int busProjectId and a long updateTime, the same shape as
 * EGGetCheckUpdataParam.
 */
package com.solvitec.hs.yzc.httpparam;

/**
 * description:  获取下载检查项
 */

public class GetDownloadUrlParam {

    public int busProjectId;
    public long updateTime;

    public GetDownloadUrlParam(int busProjectId,long updateTime){
        this.busProjectId=busProjectId;
        this.updateTime=updateTime;
    }
}
