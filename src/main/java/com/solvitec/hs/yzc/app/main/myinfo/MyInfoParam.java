/*
 * Data holder with headImage, msgCode and updateMobile string fields.
 */
package com.solvitec.hs.yzc.app.main.myinfo;

public class MyInfoParam {

    public String headImage;
    public String msgCode;
    public String updateMobile;

}
