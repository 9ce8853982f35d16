/*
 * Request body with private busProjectId and busBuildingRoomId ints, both set only by the
 * constructor.
 */
package com.solvitec.hs.yzc.httpparam;

public class GetHistoryParam {

    private int busProjectId;
    private int busBuildingRoomId;

    public GetHistoryParam(int busProjectId,int busBuildingRoomId) {
        this.busProjectId=busProjectId;
        this.busBuildingRoomId=busBuildingRoomId;
    }
}
