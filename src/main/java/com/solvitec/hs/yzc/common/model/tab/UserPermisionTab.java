package com.solvitec.hs.yzc.common.model.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A second-level module the user may open, with its local click count.
 */
public class UserPermisionTab extends LitePalSupport implements Serializable {
    public int id; //表自增ID
    public long moduleCode;
    public String moduleName;
    public String moduleHttpUrl;
    public int clickCount;
}
