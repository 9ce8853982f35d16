/*
 * Enumerates the states of a measuring record as code and display-name pairs, read through getCode
 * and getName.
 */
package com.solvitec.hs.yzc.app.measure.common.bean;

import java.io.Serializable;

/**
 * 实测记录状态
 */
public enum MeasureRecordEnum implements Serializable {
    /**
     * ZC's code 2020 sits outside the run 1051501 to 1051504 used by the other four states.
     */
    ZC(2020, "暂存"),  //自定义的暂存状态
    DCL(1051501, "待测量"),
    YCL(1051502, "已测量"),
    DZG(1051503, "待整改"),
    YZG(1051504, "已整改");

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    MeasureRecordEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

}
