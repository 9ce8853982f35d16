/*
 * Measuring device kinds, each with an integer code and a display name. The code is compared with
 * a device's bleType to choose how its notifications are parsed and which devices a special
 * calculation refuses.
 */
package com.solvitec.hs.yzc.app.measure.connect;

public enum BleType {

    ZNJC_Juan(1, "智能卷尺"),
    HTY(2, "回弹仪"),
    ZNJC_Jiao(3, "智能角尺"),
    ZNKC(4, "智能靠尺"),
    GJSMY(5, "钢筋扫描仪");

    // 成员变量
    private final int code;
    private final String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    // 构造方法
    BleType(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
