/*
 * Holds one user's profile and permissions as public fields named after the keys in the sample
 * above, with the module tree kept in UserModuleListBean lists. Both classes are Serializable, so
 * the whole object can be passed as one value.
 */
package com.solvitec.hs.yzc.common.model;

import com.solvitec.hs.yzc.common.model.tab.UserPermisionTab;

import java.io.Serializable;
import java.util.List;

/**
 * 用户管理信息
 */

public class UserPermisionInfo implements Serializable{

    /**
     * userLoginName : user01
     * userName : 测试用户
     * userMobile : 13800000000
     * userNature : 2
     * busBusinessId : 2
     * projectName : 项目名称项目名称项目名称项目名称
     * busProjectId : 5
     * shakeFlag : 0
     * busUserId : 455
     * contractorType : 3
     * moduleCodeList : []
     * busUserUuid : 00815082bbf04992aeb8b1b0d14fa7be
     * userDesc : 用户描述用户描述用户描述用户描述
     * headImage : sys/test/headImage/00815082bbf04992aeb8b1b0d14fa7be.jpg
     * userModuleList : []
     * projectCompanyName : 组织名称10
     * busContractorId : 1
     */

    public String userLoginName;
    public String userName;
    public String userMobile;
    public int userNature;
    public int busBusinessId;
    public String businessName;
    public String projectName;
    public int busProjectId;
    public int shakeFlag;
    public int busUserId;
    public int contractorType;
    public String busUserUuid;
    public String userDesc;
    public String headImage;
    public String projectCompanyName;
    public int busContractorId;
    public String userCompanyName;
    public String userDeptName;
    public String userPostName;
    /**
     * Java serialization also writes each list element, so every UserModuleListBean and every
     * UserPermisionTab inside it must be Serializable, or writing fails.
     */
    public List<UserModuleListBean> userModuleList;
    /**
     * These codes are Strings while UserModuleListBean.moduleCode is an int, so matching the two
     * needs a conversion such as String.valueOf.
     */
    public List<String> moduleCodeList;


    public static class UserModuleListBean implements Serializable {

        /**
         * showType : 0
         * moduleCode : 403
         * moduleName : 隐患管理
         * iconName : yhgl
         * children : []
         */

        public int showType;
        /**
         * An int holds values up to 2147483647, so eight-digit codes such as 20011002 from
         * UserPermisionCode fit without overflow.
         */
        public int moduleCode;
        public String moduleName;
        public String iconName;
        public List<UserPermisionTab> children;

    }


}
