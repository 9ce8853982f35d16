/*
 * Pairs a clicked item's position and its parent's position with the area value record it refers
 * to.
 */
package com.solvitec.hs.yzc.app.measure.housetype;

import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;

public class ClickPointInfo {

    public int position;
    public int parentsPosition;

    public AmAreaValueInfo pointInfo;

}
