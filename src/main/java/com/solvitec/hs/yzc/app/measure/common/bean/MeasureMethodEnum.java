/*
 * Lists the measuring methods, each pairing a numeric code with a Chinese display name that
 * getCode and getName return.
 */
package com.solvitec.hs.yzc.app.measure.common.bean;

/**
 * 实测法
 */
public enum MeasureMethodEnum {
    NORMAL(1051531, "标准"),
    HEI(1051532, "净高"),
    WID_HEI(1051533, "宽高"),
    FZX(1051534, "方正性"),
    KJJS(1051535, "开间进深"),
    NORMAL_AND_DESIGN(1051536, "标准+设计值"),
    WID_HEI_THIN(1051537, "宽高厚"),
    MAX_OFFSET(1051538, "最大偏差");

    /**
     * Codes run one after another from NORMAL to MAX_OFFSET in declaration order.
     */
    private int code;
    private String name;

    MeasureMethodEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
