/*
 * Request body identifying one order by its orderNo string.
 */
package com.solvitec.hs.yzc.httpparam;

public class OrderDetailParam {

    public String orderNo;

    public OrderDetailParam(String orderNo) {
        this.orderNo = orderNo;
    }
}
