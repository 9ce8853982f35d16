/*
 * Holds one check item: its tolerance-parameter id, rectifier, responsible contractor, pass-rate
 * mode and limits, measuring figure and area names, and its place in a tree through
 * parentCheckItemId and itemSort. It extends LitePalSupport and takes its owner ids from UserMgr
 * when constructed.
 */
package com.solvitec.hs.yzc.app.measure.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;

import java.io.Serializable;
import java.util.List;

/**
 * 检查项
 */
public class MeasureCheckItemTab extends LitePalSupport implements Serializable {
    public int id; //表自增ID 不传
    public int busCheckItemId;//检查项id
    public int busProjectParaId;//实测容许偏差ID

    public String busCheckItemName;
    public int rectifierUserId;
    public String rectifierUserName;
    public int sonCount;
    public int resContractorId;
    public String resContractorName;
    public int goodRateType; // 合格率方式   1-合格点率 2-合格率

    /**
     * Every limit is kept as a String, so callers must parse it before comparing a measured value.
     */
    public String goodMax;  //合格率最大值
    public String goodMix;  //合格率最小值
    public String goodHeightMin;//合格率最小高度
    public String goodHeightMax;//合格率最大高度
    public String goodWidthMin;//合格率最小宽度
    public String goodWidthMax;//合格率最大宽度
    public String goodThickMin;//合格率最小厚度
    public String goodThickMax;//合格率最大厚度

    public int measureFigure; // 实测图形 1-矩形 2-平行线
    public int measureAreaNum;
    /**
     * measureAreaNum and this list are separate fields; nothing here keeps the count and the list
     * size equal.
     */
    public List<String> measureAreaName;

    public int parentCheckItemId; //父检查项id
    public int itemSort; //排序
    public String itemGuideHTML;//检查项图集

    public int itemBuildingDepth;//栋座所在层级
    public String itemBuildingDepthName;//栋座所在层级名称
    public String busCheckItemFullName; //检查项全称
    public String rectifierUserDesc;
    /**
     * Set from UserMgr at construction, like every other tab class.
     */
    public int cUserId = UserMgr.getInstance().getUserId();
    public int cProjectId = UserMgr.getInstance().getProjectId();

}
