/*
 * Request body naming a project, building and unit by int id; the fields are private and only the
 * constructor sets them.
 */
package com.solvitec.hs.yzc.httpparam;

public class GetAHomeAUnitInfoParam {

    private int busProjectId;
    private int busBuildingId;
    private int busBuildingUnitId;

    public GetAHomeAUnitInfoParam(int busProjectId,int busBuildingId,int busBuildingUnitId){
        this.busProjectId=busProjectId;
        this.busBuildingId=busBuildingId;
        this.busBuildingUnitId=busBuildingUnitId;
    }
}
