/*
 * Request body with an orderNo and a remark string, set by the constructor.
 */
package com.solvitec.hs.yzc.httpparam;

public class SubmitOrderCloseParam {

    public String  orderNo;

    public String remark;

    public SubmitOrderCloseParam(String orderNo,String remark) {
        this.orderNo=orderNo;
        this.remark=remark;
    }
}
