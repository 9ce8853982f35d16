/*
 * Carries phone number, image code and SMS code for getBusinessList.
 */
package com.solvitec.hs.yzc.app.main.login;

public class GetBusinessParam {

    public String mobile;

    public String imgCode;

    public String msgCode;
}
