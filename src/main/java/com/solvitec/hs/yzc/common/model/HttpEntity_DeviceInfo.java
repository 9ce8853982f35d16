/*
 * Holds the device list together with its device-type and device-status lookup lists, as plain
 * public fields.
 */
package com.solvitec.hs.yzc.common.model;

import com.solvitec.hs.yzc.common.tab.DeviceStatusTabInfo;
import com.solvitec.hs.yzc.common.tab.DeviceTabInfo;
import com.solvitec.hs.yzc.common.tab.DeviceTypeTabInfo;

import java.util.List;

public class HttpEntity_DeviceInfo {
    public List<DeviceTabInfo> equipmentList;
    public List<DeviceTypeTabInfo> equipmentTypeList;//设备类型
    public List<DeviceStatusTabInfo> equipmentStatusList;//设备状态
}
