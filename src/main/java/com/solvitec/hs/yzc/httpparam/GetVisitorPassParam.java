/*
 * Request body with an int busProjectId and a licensesIdentity string, both set by the
 * constructor.
 */
package com.solvitec.hs.yzc.httpparam;

public class GetVisitorPassParam {

    public int busProjectId;
    public String licensesIdentity;

    public GetVisitorPassParam(int busProjectId,String licensesIdentity) {
        this.busProjectId=busProjectId;
        this.licensesIdentity=licensesIdentity;
    }
}
