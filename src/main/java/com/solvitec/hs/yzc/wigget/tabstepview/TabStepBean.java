/*
 * Step entry holding an id and the name shown as its label.
 */
package com.solvitec.hs.yzc.wigget.tabstepview;

import com.cg.baseproject.litepay.crud.LitePalSupport;

public class TabStepBean extends LitePalSupport {
    public int id ;

    public String name ;
}
