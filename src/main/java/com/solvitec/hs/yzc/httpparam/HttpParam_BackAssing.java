/*
 * Request body with package-private orderNo and remark strings.
 */
package com.solvitec.hs.yzc.httpparam;

public class HttpParam_BackAssing {

    String orderNo;
    String remark;
    public HttpParam_BackAssing(String orderNo,String remark){
        this.orderNo=orderNo;
        this.remark=remark;
    }
}
