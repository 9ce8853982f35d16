/*
 * Enumerates four check types, each pairing a numeric code with a display name. The codes run
 * consecutively from 1010511 to 1010514.
 */
package com.solvitec.hs.yzc.app.measure.list.info;

import java.io.Serializable;

public enum  MeasureCheckTypeEnum implements Serializable {
    FHYS(1010511, "分户验收"),
    FDY_ZC(1010512, "分单元整层"),
    BFDY_ZC(1010513, "不分单元整层"),
    ZD(1010514, "整栋");

    /**
     * Numeric code compared against stored values; read only through getCode.
     */
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    MeasureCheckTypeEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
