/*
 * Request body with a public int busProjectId and page number.
 */
package com.solvitec.hs.yzc.httpparam;

public class GetVisitorListParam {

    public int busProjectId;
    public int page;

    public GetVisitorListParam(int busProjectId,int page){
        this.busProjectId=busProjectId;
        this.page=page;

    }


}
