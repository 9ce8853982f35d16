/*
 * Request body of an orderNo, a remark and an image string list, kept in package-private fields
 * the constructor sets.
 */
package com.solvitec.hs.yzc.httpparam;

import java.util.List;

public class HttpParam_Back {

    String orderNo;
    String remark;
    List<String> image;

    public HttpParam_Back(String orderNo,String remark,List<String> image){
        this.orderNo=orderNo;
        this.remark=remark;
        this.image=image;
    }

}
