/*
 * Serializable pair of float coordinates; ImageClickView uses lat as x and lng as y in drawing
 * units.
 */
package com.solvitec.hs.yzc.app.measure.housetype;

import java.io.Serializable;

public class LatLngBean implements Serializable {

    public float lat;
    public float lng;

    public LatLngBean(){

    }

    public LatLngBean(float lat, float lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
