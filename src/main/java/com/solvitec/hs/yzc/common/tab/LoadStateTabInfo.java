/*
 * Records a loadState and upDataTime for a moudleId, projectId and userId triple as a
 * LitePalSupport record; unlike the other tab records it sets no onlyId.
 */
package com.solvitec.hs.yzc.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;

import java.io.Serializable;

public class LoadStateTabInfo extends LitePalSupport implements Serializable {
    public int moudleId;
    public int projectId;
    public int userId;
    public long upDataTime;
    public int loadState;
    public long id;
}
