/*
 * Holds one bound Bluetooth device: its type, scanned and displayed names, service and
 * characteristic UUID strings and a FastBle BleDevice object. It stamps owner ids from UserMgr
 * when constructed.
 */
package com.solvitec.hs.yzc.app.measure.common.tab;

import com.cg.baseproject.litepay.crud.LitePalSupport;
import com.cg.baseproject.manager.UserMgr;
import com.clj.fastble.data.BleDevice;

import java.io.Serializable;

/*
* 绑定的蓝牙设备
* */
public class MeasureDeviceTab extends LitePalSupport implements Serializable {
    public int id; //表自增ID 不传

    public int bleType;//1-测量距 2-钢尺
    public String bleName;//获取到蓝牙名称
    public String bleShowName;//显示名称
    public String serviceUUID;
    public String characterUUID;
    /**
     * A library object, not a plain value like the other fields.
     */
    public BleDevice bleDevice;

    public int cUserId = UserMgr.getInstance().getUserId();
    public int cProjectId = UserMgr.getInstance().getProjectId();

}
