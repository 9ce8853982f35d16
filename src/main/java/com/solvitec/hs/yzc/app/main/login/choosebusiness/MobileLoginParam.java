package com.solvitec.hs.yzc.app.main.login.choosebusiness;

public class MobileLoginParam {

    /**
     * busBusinessCode (string, optional): 企业标识 ,
     * mobile (string, optional): 手机号
     */

    public String busBusinessCode;
    public String mobile;

}
