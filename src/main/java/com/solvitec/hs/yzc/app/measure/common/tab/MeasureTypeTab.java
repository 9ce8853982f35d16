/*
 * Holds one measuring type code together with the type of organisation it applies to. It takes
 * cUserId and cProjectId from UserMgr when constructed.
 */
package com.solvitec.hs.yzc.app.measure.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;

import java.io.Serializable;

/**
 * 实测类型表
 */
public class MeasureTypeTab extends LitePalSupport implements Serializable {
    public int id; //表自增ID 不传
    public int businessId; //单位类型  1-施工. 3-监理  5-建设单位
    public int measureTypeCode; // 实测类型code

    public int cUserId = UserMgr.getInstance().getUserId();
    public int cProjectId = UserMgr.getInstance().getProjectId();
}
