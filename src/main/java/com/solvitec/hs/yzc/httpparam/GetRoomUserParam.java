/*
 * Request body with an int busProjectId and a roomId held as a String.
 */
package com.solvitec.hs.yzc.httpparam;

public class GetRoomUserParam {

    public int busProjectId;
    public String roomId;

    public GetRoomUserParam(int busProjectId,String roomId) {
        this.busProjectId=busProjectId;
        this.roomId=roomId;
    }
}
