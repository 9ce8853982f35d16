/*
 * Stores one measuring record: where it was taken (building, unit, floor, room, public area),
 * which check item and tolerance apply, the pass-rate limits and result, its status, and the
 * measuring, rectification and notification details. Point data is kept as two JSON strings:
 * measureUnqualifiedValuesStr holds AmAreaValueInfo points and measureAreaInfoStr holds AmAreaInfo
 * areas. The paired getters decode these strings through JsonHelper and the setters encode lists
 * back into them, so a list only takes effect once it is passed to a setter. Like the other tab
 * classes it extends LitePalSupport and takes cUserId and cProjectId from UserMgr when
 * constructed.
 */
package com.solvitec.hs.yzc.app.measure.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;
import com.google.gson.reflect.TypeToken;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;
import com.solvitec.hs.yzc.utils.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 实测记录表
 */
public class MeasureRecordsTab extends LitePalSupport implements Serializable {
    public int id; //表自增ID
    public long actualMeasureId;//实测id
    public String busPartPublicId; //公区ID
    public int measureTypeCode; //实测类型

    public String busBuildingId;  // 楼栋id
    public int busBuildingFloorId;// 楼层ID  无楼层-1
    public int busBuildingUnitId; //单元ID   无单元-1
    public int busBuildingRoomId;  //实测点位置id
    public int busContractorId;  //专业承包队id
    public String busContractorName;
    public String busHouseTypeId;
    public int busProjectParaId;//实测容许偏差ID
    public int busCheckItemId;  //检查项id
    public String busCheckItemName;

    public int measureAreaNum;
    public String goodMax;  //合格率最大值
    public String goodMin;  //合格率最小值
    public String goodHeightMin;//合格率最小高度
    public String goodHeightMax;//合格率最大高度
    public String goodWidthMin;//合格率最小宽度
    public String goodWidthMax;//合格率最大宽度
    public String goodThickMin;//合格率最小厚度
    public String goodThickMax;//合格率最大厚度
    public int goodRateType; // 合格率方式   1-合格点率 2-合格率
    public double measureGoodRatio;  //合格率
    public int measureGoodNum; //合格测点数

    /**
     * The listed codes match DCL to YZG in MeasureRecordEnum, where the temporary-save state ZC
     * uses 2020. measureStatusName is a separate field, so changing the code does not update it.
     */
    public int measureStatusCode; //实测记录状态 1051501代测量 1051502已测量 1051503代整改 1051504已整改 暂存
    public String measureStatusName;

    public long measureTime;// 实测时间

    public int measureUserId;  // 测量人
    public String measureUserName;
    public String measureUserDesc;//     测量人单位

    public int measureFigure; // 实测图形 1-矩形 2-平行线

    public String measureUnqualifiedValuesStr; //实测不合格实测图形有值
    public String measureAreaInfoStr; // 实测区详情,存每个实测区的点数据 实测图形全有值
    public String measurePositionName; //测点位置名字

    public List<String> pictureList; // 图片
    public String measureRemark;  // 备注

    public int rectifyUserId;  // 整改人
    public String rectifyUserName;
    public long rectifyTime;// 整改时间
    public String rectifyRemark;  // 整改备注
    public String rectifyUserDesc;// 整改人单位
    public List<String> rectifyAttachList;  // 整改图片

    public int notifyUserId;  // 整改通知人
    public String notifyUserName;
    public long notifyTime; // 整改通知提交时间
    public String notifyRemark;// 整改通知备注
    public String notifyUserDesc;// 整改通知人单位
    public List<String> notifyRectifyAttachList;//  整改通知图片


    public int constructionMeasureFlag;//施工测量标识(0-否,1是)
    public int superviseMeasureFlag;//监理测量标识(0-否,1是)
    public int buildMeasureFlag;//建设测量标识(0-否,1是)

    /**
     * These flags are plain ints that no method here reads or sets.
     */
    public int isADD; //是否手动操作（即新增实测记录）0不是 1是
    public int isChange;//是否已经整改

    public int isNotify;//是否已经通知整改
    public int isRectify;//是否已经上传整改

    public int cUserId = UserMgr.getInstance().getUserId();
    public int cProjectId = UserMgr.getInstance().getProjectId();

    //实测不合格实测
    public List<AmAreaValueInfo> measureUnqualifiedValues;

    /**
     * Decodes measureUnqualifiedValuesStr on every call instead of returning the field above. The
     * anonymous TypeToken subclass keeps the List<AmAreaValueInfo> element type that Gson cannot
     * recover from an erased List.
     */
    public List<AmAreaValueInfo> getMeasureUnqualifiedValues() {
        List<AmAreaValueInfo> list = JsonHelper.fromJsonToList(measureUnqualifiedValuesStr, new TypeToken<List<AmAreaValueInfo>>() {
        }.getType());
        // Callers never receive null: when JsonHelper returns null, an empty list is returned, and
        // nothing is written back to the string.
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    /**
     * Encodes the whole list into measureUnqualifiedValuesStr, replacing its previous content; the
     * measureUnqualifiedValues field itself is not assigned.
     */
    public void setMeasureUnqualifiedValues(List<AmAreaValueInfo> measureUnqualifiedValues) {
        this.measureUnqualifiedValuesStr = JsonHelper.toJson(measureUnqualifiedValues);
    }


    //实测区
    public List<AmAreaInfo> measureAreaInfo;

    /**
     * Decodes measureAreaInfoStr the same way, into AmAreaInfo areas that each nest their own
     * AmAreaValueInfo points; null from JsonHelper becomes an empty list.
     */
    public List<AmAreaInfo> getMeasureAreaInfo() {
        List<AmAreaInfo> list = JsonHelper.fromJsonToList(measureAreaInfoStr, new TypeToken<List<AmAreaInfo>>() {
        }.getType());
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    /**
     * Replaces measureAreaInfoStr completely. To change one area, read the list, edit it and pass
     * the whole list back, because editing the returned list alone leaves the string unchanged.
     */
    public void setMeasureAreaInfo(List<AmAreaInfo> measureAreaInfo) {
        this.measureAreaInfoStr = JsonHelper.toJson(measureAreaInfo);
    }
}
