/*
 * Request body with an int busProjectId and a long updateTime, both given to the constructor.
 */
package com.solvitec.hs.yzc.httpparam;

public class EGGetCheckUpdataParam {

    public int  busProjectId;
    public long updateTime;

    public EGGetCheckUpdataParam(int  busProjectId,long updateTime){
        this.busProjectId=busProjectId;
        this.updateTime=updateTime;
    }
}
