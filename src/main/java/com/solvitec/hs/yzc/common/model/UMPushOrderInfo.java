/*
 * Plain holder for four payload fields: busType, url and busProjectId stay strings, busId is an
 * int, and url is kept as one unparsed string.
 */
package com.solvitec.hs.yzc.common.model;

public class UMPushOrderInfo {

    /**
     * busType : 1
     * url : apiHttp:apiHttp:https://test.app.example/api
     * mcwHttp:mcwHttp:https://test.app.example/mcw/
     * appHttp:appHttp:https://dev.app.example/app/
     * cntcHttp:cntcHttp:https://dev.app.example/cntc/
     * archHttp:archHttp:https://dev.app.example/ARCHWeb/
     * busProjectId : 1605491
     * busId : 109072
     */

    public String busType;
    public String url;
    public String busProjectId;
    public int busId;
}
