/*
 * Carries one downloaded project data bundle: busProjectId, updateTime and resourceHttpUrl sit
 * beside a nested Map whose fields each hold one list or table as a JSON string.
 */
package com.solvitec.hs.yzc.app.measure.common.bean;

public class MeasureDownLoadBean  {
    /**
     * Map is the nested class below, not java.util.Map, since nothing imports that.
     */
    public Map map;
    public int busProjectId;
    public long updateTime;
    public String resourceHttpUrl;

    // 各项台账数据, 均为 JSON 字符串
    public static class Map {
        public String unitList;
        public String busProjectParaList;
        public String busUserList;
        public String floorList;
        public String actualMeasureType;
        public String actualMeasureRecords;
        public String roomList;
        public String busUnitFloor;
        public String busBuildingList;
        public String busCheckItemList;
        public String busContractorList;
    }
}
