/*
 * Serializable pair of a LatLngBean and an AmAreaValueInfo, kept exactly as passed to the
 * constructor.
 */
package com.solvitec.hs.yzc.app.measure.housetype;

import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;

import java.io.Serializable;

public class QuesPointInfo implements Serializable{
    public LatLngBean latlng;
    public AmAreaValueInfo questionTabInfo;

    public QuesPointInfo(LatLngBean bean, AmAreaValueInfo info) {
        latlng = bean;
        questionTabInfo = info;
    }
}
