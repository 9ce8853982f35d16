/*
 * Holds one specialist contractor team's id with its full and short names. It extends
 * LitePalSupport and takes cUserId and cProjectId from UserMgr when constructed.
 */
package com.solvitec.hs.yzc.app.measure.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;

import java.io.Serializable;

/*
专业承包队表
* */
public class MeasureContractorTab extends LitePalSupport implements Serializable {
    public int id; //表自增ID

    public int busContractorId; //专业承包队ID

    public String contractorFullName;//承包队全称

    public String contractorName; //承包队名称

    /**
     * Filled at construction from the current UserMgr user and project.
     */
    public int cUserId = UserMgr.getInstance().getUserId();
    public int cProjectId = UserMgr.getInstance().getProjectId();

}
