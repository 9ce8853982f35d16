/*
 * Request body for a paged bill list of one room in a project, filtered by receivable begin and
 * end date strings, a fee item id and a receivable status code.
 */
package com.solvitec.hs.yzc.httpparam;

public class GetRoomBillistParam {

    public int busProjectId;
    public int page;
    public int busBuildingRoomId;
    public String receivableBeginDate;
    public String receivableEndDate;
    public String expFeesItemId;
    public String receivableStatusCode;
    /**
     * Takes page second and busBuildingRoomId third, matching field order.
     */
    public GetRoomBillistParam(int busProjectId,int page,int busBuildingRoomId,String receivableBeginDate,String receivableEndDate,String expFeesItemId,String receivableStatusCode) {
        this.busProjectId=busProjectId;
        this.page=page;
        this.busBuildingRoomId=busBuildingRoomId;
        this.receivableBeginDate=receivableBeginDate;
        this.receivableEndDate=receivableEndDate;
        this.expFeesItemId=expFeesItemId;
        this.receivableStatusCode=receivableStatusCode;
    }

}
