/*
 * Request body with a page number, an int busProjectId and a searchName; the constructor takes
 * page first.
 */
package com.solvitec.hs.yzc.httpparam;

public class SearchBuildingParam {

    public int page;
    public int busProjectId;
    public String searchName;

    public SearchBuildingParam(int page,int busProjectId,String searchName) {
        this.page=page;
        this.busProjectId =busProjectId;
        this.searchName =searchName;
    }
}
