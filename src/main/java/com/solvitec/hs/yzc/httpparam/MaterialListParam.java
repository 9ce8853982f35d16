/*
 * Request body with a repoRepositoryId, kept as a String, and a searchName string.
 */
package com.solvitec.hs.yzc.httpparam;

public class MaterialListParam {
    public String repoRepositoryId;
    public String searchName;
    public MaterialListParam(String repoRepositoryId, String searchName) {
        this.repoRepositoryId =repoRepositoryId;
        this. searchName=searchName;
    }
}
