package com.solvitec.hs.yzc.app.measure.common.bean;

import java.io.Serializable;

/**
 * 实测区 实测点数据
 */
public class AmAreaValueInfo implements Serializable {
    // 测点位置类型
    public int measurePositionType;
    //测点位置坐标X
    public float houseTypeX;
    //测点位置坐标Y
    public float houseTypeY;
    //实测值
    public String measureValue;
    //不合格标识 1-不合格 2-合格
    public int valueUnqualifiedFlag;
    // 是否单独点击过   不要传后台
    public int isClick;

    /**
     * Leaves every field at its default, so the unqualified flag is 0, which is neither 1 nor 2.
     */
    public AmAreaValueInfo() {

    }

    public AmAreaValueInfo(int measurePositionType) {
        this.measurePositionType = measurePositionType;
    }
}
