package com.solvitec.hs.yzc.app.measure.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 实测详情 - 实测点数据
 */
public class AmAreaInfo implements Serializable {
    //设计最大值(尺寸，cm)
    public String designValue;
    //设计最大高度(尺寸，cm)
    public String heightDesignValue;
    //设计最大厚度(尺寸，cm)
    public String thickDesignValue;
    //设计最大宽度(尺寸，cm)
    public String widthDesignValue;
    //实测点数据
    public List<AmAreaValueInfo> measureAreaValues;
    //检查项id
    public long actualMeasureId;
    //实测区名称
    public String measureAreaName;
    //实测区存在一下数据为后台数据
    public int measureGoodNum;// 合格数
    /**
     * Stored next to the good count; neither value is computed in this class, so both keep
     * whatever was last assigned.
     */
    public double measureGoodRatio;// 合格点率

    //实测区id
    public long measureAreaId;
    //实测点数
    public int measureNum;
}
