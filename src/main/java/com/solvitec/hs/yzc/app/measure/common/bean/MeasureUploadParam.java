package com.solvitec.hs.yzc.app.measure.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交后台参数
 */

public class MeasureUploadParam {
    public int measureTypeCode; //实测类型
    public boolean isNeedUpload; // 是否需要上传   false就直接成功了
    /**
     * Starts as an empty list, never null, so records can be added straight away.
     */
    public List<ActualMeasureInfos> actualMeasureInfos = new ArrayList<>();

    public static class BasicInfo {
        /**
         * Boxed Long, so it can stay null, unlike the primitive ids below, which default to 0.
         */
        public Long actualMeasureId;//实测id

        //查询返回
        public String busBuildingId;  // 楼栋id
        public String busPartPublicId; //公区ID
        public int busCheckItemId;//检查项id
        public int busBuildingUnitId; //单元ID   无单元-1
        public int busBuildingFloorId;// 楼层ID  无楼层-1
        public int busProjectId;
        public int busProjectParaId;//实测容许偏差ID
        public int busBuildingRoomId;  //实测点位置id

        /**
         * Integer rather than int, so an unset count stays null instead of reading as 0.
         */
        public Integer measureGoodNum; //合格测点数

        public String measurePositionName; //测点位置名字

        public String busHouseTypeId;
        /**
         * Limits are kept as strings, so an absent limit is null and each one must be parsed
         * before a numeric check.
         */
        public String goodMax;  //合格率最大值
        public String goodMin;  //合格率最小值
        public String goodHeightMin;//合格率最小高度
        public String goodHeightMax;//合格率最大高度
        public String goodWidthMin;//合格率最小宽度
        public String goodWidthMax;//合格率最大宽度
        public String goodThickMin;//合格率最小厚度
        public String goodThickMax;//合格率最大厚度
        public int goodRateType; // 合格率方式
    }

    public static class ActualMeasureInfos {
        /**
         * basicInfo and measureAreaInfo start non-null; the standard, unqualified, attach, rectify
         * and notify parts stay null until assigned.
         */
        public BasicInfo basicInfo = new BasicInfo();
        public List<MeasureAreaInfo> measureAreaInfo = new ArrayList<>();
        public StandardInfo standardInfo; //标准信息
        public UnqualifiedInfo unqualifiedInfo; //云端测量时不合格数值
        public MeasureAttachInfo measureAttachInfo; // 云端测量时上传图片
        public RectifyInfo rectifyInfo; // 上传整改信息
        public NotifyRectifyInfo notifyRectifyInfo; // 通知整改信息
    }

    public static class MeasureAreaInfo { //实测部位  (测点)
        public String measureName;// 实测区名称  必须  "测点名称"
        public int measureNum;// 实测点数   必须  "测点个数"
        public String designValue; //设计值  设计值
        public String heightDesignValue; //高度设计值  宽高设计值
        public String thickDesignValue; //厚度设计值   设计值
        public String widthDesignValue; //宽度设计值  宽高设计值
        public double measureRatio; //合格率
        public List<MeasureAreaValues> measureAreaValues = new ArrayList<>();
    }

    public static class MeasureAreaValues {
        public String measureValue; //实测值    必须
        public int valueUnqualifiedFlag;// 是否合格 1-不合格 2-合格     必须
        /**
         * Boxed types let the position type and coordinates stay null for a point that carries no
         * position.
         */
        public Integer measurePositionType;// 测点位置类型    代理项必须
        public Float houseTypeX; // 点位置坐标X    代理项使用
        public Float houseTypeY;// 点位置坐标Y    代理项使用
    }

    public static class StandardInfo {
        public int measureAreaNum; //实测区个数  "测点区域个数"
        public int measureFigure;// 实测图形     必须
        public double measureGoodRatio;//    合格点率     必须
    }

    public static class UnqualifiedInfo {
        /**
         * Boxed, unlike the same fields in StandardInfo, so both may be left null.
         */
        public Integer measureFigure;// 实测图形     必须
        public Double measureGoodRatio;//    合格点率     必须
        //从measure获取
        public List<MeasureAreaValues> measureAreaValues;//        测点数据     必须
    }

    public static class MeasureAttachInfo {
        public String measureRemark;// 实测备注     选填
        public List<String> attachList;//      实测图片     选填
        /**
         * Primitive long, so an unset contractor defaults to 0 rather than null.
         */
        public long busContractorId; // 承包单位
    }

    public static class RectifyInfo {  //整改信息
        public List<String> attachList; //      整改图片     选填
        public String rectifyRemark;//  整改备注       选填
    }

    public static class NotifyRectifyInfo {  //整改通知信息
        public int rectifyUserId; //整改人      必填
        public List<String> attachList; //      整改通知单图片      选填
        public String notifyRemark;// 整改通知备注     选填
    }
}
