/*
 * Holds the start and end date texts that DateSpinner hands to its listener.
 */
package com.solvitec.hs.yzc.wigget.spinner;

public class DateSearchBean {

    public String startTime;
    public String endTime;


}
