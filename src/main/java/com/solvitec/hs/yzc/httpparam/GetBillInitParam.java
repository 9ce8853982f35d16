/*
 * Request body with public int busProjectId and busBuildingRoomId, given to the constructor in
 * that order.
 */
package com.solvitec.hs.yzc.httpparam;

public class GetBillInitParam {

    public int busProjectId;
    public int busBuildingRoomId;

    public GetBillInitParam(int busProjectId,int busBuildingRoomId) {
        this.busProjectId=busProjectId;
        this.busBuildingRoomId=busBuildingRoomId;
    }


}
