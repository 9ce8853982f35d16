/*
 * Request body with a private int busProjectId and a String permitIdentity, set only through the
 * constructor.
 */
package com.solvitec.hs.yzc.httpparam;

public class GetEPassParam {

    private int busProjectId;
    private String permitIdentity;

    public GetEPassParam(int busProjectId,String permitIdentity) {
        this.busProjectId=busProjectId;
        this.permitIdentity=permitIdentity;
    }


}
