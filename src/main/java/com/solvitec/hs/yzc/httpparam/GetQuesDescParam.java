/*
 * Request body of a project id, a list of building part ids and an order number.
 */
package com.solvitec.hs.yzc.httpparam;

import java.util.List;

/**
 * description:  加载问题描述界面数据需要的json
 */

public class GetQuesDescParam {
    public long busProjectId;
    public List<Integer> busBuildingPartId;
    public String orderNo;

    public GetQuesDescParam(long busProjectId, List<Integer> busBuildingPartId, String orderNo){
        this.busProjectId = busProjectId;
        // The caller's list reference is stored as given, so later edits to that list show up
        // here.
        this.busBuildingPartId = busBuildingPartId;
        this.orderNo = orderNo;
    }
}
