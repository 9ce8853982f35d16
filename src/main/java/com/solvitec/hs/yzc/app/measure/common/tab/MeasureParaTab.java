/*
 * Holds one allowed-deviation parameter: its id, name and whether it may be modified. It takes
 * cUserId and cProjectId from UserMgr at construction.
 */
package com.solvitec.hs.yzc.app.measure.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;

import java.io.Serializable;

/*
* 检查容许偏差
* */
public class MeasureParaTab extends LitePalSupport implements Serializable {
    public int id; //表自增ID 不传
    public int busProjectParaId;
    public String projectParaName;
    public boolean isAllowModify;

    public int cUserId = UserMgr.getInstance().getUserId();
    public int cProjectId = UserMgr.getInstance().getProjectId();

}
