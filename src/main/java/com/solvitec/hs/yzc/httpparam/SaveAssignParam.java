/*
 * Request body naming an order, the int busUserId it goes to, a lastFinishTime and a remark.
 */
package com.solvitec.hs.yzc.httpparam;

/**
 * description:  分配上传实体类
 */

public class SaveAssignParam {

    public String orderNo;
    public int busUserId;
    /**
     * Held as a long, unlike the int busUserId.
     */
    public long lastFinishTime;
    public String remark;

    public SaveAssignParam(String orderNo, int busUserId, long lastFinishTime, String remark) {
        this.orderNo = orderNo;
        this.busUserId = busUserId;
        this.lastFinishTime = lastFinishTime;
        this.remark = remark;
    }
}
