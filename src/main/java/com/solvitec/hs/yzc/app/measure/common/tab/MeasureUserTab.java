/*
 * Holds one person with company, avatar URL, user type and a combined description. It extends
 * LitePalSupport; cUserId and cProjectId come from UserMgr when the object is constructed, while
 * userId is this person's own id.
 */
package com.solvitec.hs.yzc.app.measure.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;

import java.io.Serializable;

/**
 * 人员表
 */
public class MeasureUserTab extends LitePalSupport implements Serializable {
    public int id;//主键
    public int userId;//用户id
    public String userName;//用户名称
    public int companyId;//所属企业Id
    public String companyName;//所属企业名称
    public String userUrl;//用户头像URL
    public int userType;//用户类型 1-租户 0-住户
    public String userDesc;//用户描述("所属单位-用户名"拼接)
    public int cUserId = UserMgr.getInstance().getUserId();
    public int cProjectId = UserMgr.getInstance().getProjectId();
}
