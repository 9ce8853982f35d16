/*
 * Request body naming an orderNo, an int busUserId and a remark, all given to the constructor.
 */
package com.solvitec.hs.yzc.httpparam;

public class HttpAddZhengGaiPeopleParam {
    public String orderNo;
    public  int busUserId;
    public String remark;

    public HttpAddZhengGaiPeopleParam (String orderNo,int busUserId,String remark){
        this.orderNo=orderNo;
        this.busUserId=busUserId;
        this.remark=remark;
    }
}
