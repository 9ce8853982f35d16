/*
 * Request body with private busProjectId and busBuildingRoomId fields that only the constructor
 * sets; the class has no getters.
 */
package com.solvitec.hs.yzc.httpparam;

public class GetAHomeARoomInfoParam {

    private int busProjectId;
    private int busBuildingRoomId;

    public GetAHomeARoomInfoParam(int busProjectId,int  busBuildingRoomId){
        this.busProjectId=busProjectId;
        this.busBuildingRoomId=busBuildingRoomId;
    }
}
