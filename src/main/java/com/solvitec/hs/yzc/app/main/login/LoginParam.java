package com.solvitec.hs.yzc.app.main.login;

public class LoginParam {

    /**
     * businessCode (string, optional): 企业代码 ,
     * loginName (string, optional): 用户名 ,
     * password (string, optional): 用户密码
     */

    public String businessCode;
    public String loginName;
    public String password;

    public LoginParam(String businessCode, String loginName, String password) {
        this.businessCode = businessCode;
        this.loginName = loginName;
        this.password = password;
    }
}
