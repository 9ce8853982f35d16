/*
 * Request body for the user-search call: area, module, company, project and contract filters,
 * search keywords and contractor type.
 */
package com.solvitec.hs.yzc.app.selectuser;

public class SelectUserParam {
    public Integer selectZon;//选择区域
    public Integer moudleCode;//模块ID
    public String companyId;
    public Integer checkProject;//是否只能选择参建单位为当前项目下的用户
    public Integer checkBuilding;//是否只能选择参建单位为当前标段下的用户
    public Integer checkContract;
    public String keywords;//搜索的关键字可包含用户名、角色、单位名称，不传或空值代表全部
    public String contractorTypeCode;

    /**
     * Sets every field except checkBuilding, which stays null. The fifth argument fills
     * checkContract.
     */
    public SelectUserParam(Integer selectZon, Integer moudleCode, String companyId, Integer checkProject, Integer checkContract, String keywords, String contractorTypeCode) {
        this.selectZon = selectZon;
        this.moudleCode = moudleCode;
        this.companyId = companyId;
        this.keywords = keywords;
        this.checkProject = checkProject;
        this.checkContract = checkContract;
        this.contractorTypeCode = contractorTypeCode;
    }
}
