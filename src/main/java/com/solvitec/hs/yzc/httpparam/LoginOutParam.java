/*
 * Request body with deviceImei and app strings, set by the constructor.
 */
package com.solvitec.hs.yzc.httpparam;

public class LoginOutParam {
    public String deviceImei;
    public String app;
    public LoginOutParam(String deviceImei, String app){
        this.deviceImei=deviceImei;
        this.app=app;
    }
}
