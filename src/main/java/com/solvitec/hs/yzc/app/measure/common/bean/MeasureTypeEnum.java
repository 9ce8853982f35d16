package com.solvitec.hs.yzc.app.measure.common.bean;

/**
 * 实测类型: standard measuring or top-plate (顶板) measuring.
 */
public enum MeasureTypeEnum {
    NORMAL(1051521),
    TOP(1051522);

    private int code;

    MeasureTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
