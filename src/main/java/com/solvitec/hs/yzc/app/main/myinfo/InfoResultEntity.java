/*
 * Data holder with a single field, the head image string.
 */
package com.solvitec.hs.yzc.app.main.myinfo;

public class InfoResultEntity {

    public String headImage;

}
