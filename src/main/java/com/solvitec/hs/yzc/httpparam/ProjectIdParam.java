/*
 * Request body carrying only an int busProjectId.
 */
package com.solvitec.hs.yzc.httpparam;

public class ProjectIdParam {

    public int busProjectId;

    public ProjectIdParam(int busProjectId) {
        this.busProjectId=busProjectId;
    }
}
