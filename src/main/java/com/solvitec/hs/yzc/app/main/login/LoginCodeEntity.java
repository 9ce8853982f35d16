package com.solvitec.hs.yzc.app.main.login;

public class LoginCodeEntity {

    /**
     * imageCode (string, optional): 图片验证码Base64 ,
     * msgCode (string, optional): 短信验证码，测试模式下会有值
     */

    public String imageCode;
    public String msgCode;

}
