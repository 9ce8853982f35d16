package com.solvitec.hs.yzc.wigget.spinner;

/**
 * One entry of a list spinner; count is shown beside the name.
 */
public class SpinnerInfo {
    public String id;
    public String name;
    public String count;
}
