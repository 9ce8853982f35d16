/*
 * Request body carrying the caller's currentVersion string.
 */
package com.solvitec.hs.yzc.httpparam;

public class GetVersionParam {
    public String currentVersion;
    public GetVersionParam(String currentVersion) {
        this.currentVersion=currentVersion;
    }
}
