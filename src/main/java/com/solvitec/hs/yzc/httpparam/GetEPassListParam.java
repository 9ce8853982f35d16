/*
 * Request body with private busProjectId and page ints, set only in the constructor.
 */
package com.solvitec.hs.yzc.httpparam;

public class GetEPassListParam {

    private int busProjectId;
    private int page;

    public GetEPassListParam(int busProjectId,int page) {
        this.busProjectId=busProjectId;
        this.page=page;
    }

}
