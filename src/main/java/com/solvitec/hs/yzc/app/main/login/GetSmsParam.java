/*
 * Carries the phone number and image code for an SMS code request.
 */
package com.solvitec.hs.yzc.app.main.login;

public class GetSmsParam {

    public String mobile;

    public String imgCode;
}
