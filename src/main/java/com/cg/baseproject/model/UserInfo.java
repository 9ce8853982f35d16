/*
 * Plain public fields for the logged-in user's account, company, business and project details,
 * with no logic.
 */
package com.cg.baseproject.model;

/**
 * The logged-in user, stored as JSON by UserMgr; login answers fill token.
 */
public class UserInfo {
    public String token;
    public String entCode;
    public String loginName;
    public String password;
    public String mobile;

    public int userId;
    public String busUserUuid;
    public String userName;
    public String userDesc;
    public String userCompanyName;
    public String userDeptName;
    public String userPostName;
    public int userNature;
    public int contractorType;
    public int busContractorId;

    public int busBusinessId;
    public String businessName;

    public int projectId;
    public String projectName;
    public String projectCompanyName;

    public int shakeFlag;
    /**
     * Gson uses field names as JSON keys, so this is stored under "isWifiNotAuto".
     */
    public boolean isWifiNotAuto;
}
