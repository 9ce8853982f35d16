/*
 * Serializable data holder for a nested list of organs, where each organ has a name and a list of
 * projects, each with a numeric id and a name.
 */
package com.solvitec.hs.yzc.app.myproject.modle;

import java.io.Serializable;
import java.util.List;

public class MyProejctEnt implements Serializable {

    public List<OrganListBean> organList;

    public static class OrganListBean implements Serializable{

        public String organName;
        public List<ProjectListBean> projectList;

        public static class ProjectListBean implements Serializable{

            public int busProjectId;
            public String projectName;
        }
    }
}
