/*
 * Singleton that drives the Bluetooth LE flow for measuring devices through FastBle's BleManager.
 * Callers first run checkPermission and checkBle, whose stored flags gate packData. packData
 * starts a scan with no timeout, matches found devices by name against the given device list,
 * posts an EventBus refresh, and exposes the matches through getDataList. connect opens a GATT
 * connection, expands short UUIDs, then subscribes to notifications; incoming bytes are parsed per
 * BleType into a value string posted as SEND_DATA. Connection state goes to MyApplication's static
 * fields and out as EventBus messages.
 */
package com.solvitec.hs.yzc.app.measure.connect;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.cg.baseproject.utils.ClickUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.tbruyelle.rxpermissions2.Permission;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureDeviceTab;
import com.solvitec.hs.yzc.common.MyApplication;
import com.solvitec.hs.yzc.common.controler.PermissionsMgr;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BleConnectUtils {

    private String TAG = BleConnectUtils.class.getSimpleName();
    private boolean isPermissionAble;
    private boolean isBleAble;
    /**
     * Entries from the last packData list whose names were seen in the scan. It is cleared at the
     * start of each accepted packData and filled from scan callbacks.
     */
    private List<MeasureDeviceTab> dataList = new ArrayList<>();
    /**
     * Holds partial rebound-hammer text between notifications. Because the class is a singleton,
     * every connection shares this buffer.
     */
    private StringBuilder builder = new StringBuilder();

    private static BleConnectUtils instance;

    /**
     * Lazy synchronized creation, so all screens share one match list and one buffer.
     */
    public static synchronized BleConnectUtils getInstance() {
        if (instance == null) {
            instance = new BleConnectUtils();
        }
        return instance;
    }

    /**
     * Returns the flag as it stands when requestPermissions returns. It reflects only grant or
     * refusal callbacks that have already run by then; a later callback updates the flag for the
     * next call.
     */
    public boolean checkPermission(FragmentActivity activity) {
        PermissionsMgr.getInstance().requestPermissions(activity, new PermissionsMgr.OnPermissionsListener() {
            @Override
            public void accept(Permission permission) {
                isPermissionAble = true;
            }

            @Override
            public void refuse(Permission permission) {
                ToastUtils.showShort("拒绝可能导致部分功能不可用");
                isPermissionAble = false;
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN);
        return isPermissionAble;
    }

    /**
     * Shows a toast saying why when BLE is unsupported or Bluetooth is off. The return value is
     * the stored flag.
     */
    public boolean checkBle() {
        if (BleManager.getInstance().isSupportBle()) {
            if (BleManager.getInstance().isBlueEnable()) {
                isBleAble = true;
            } else {
                ToastUtils.showShort("请先打开蓝牙开关");
            }
        } else {
            ToastUtils.showShort("当前设备不支持蓝牙");
        }
        return isBleAble;
    }

    private boolean isEnable() {
        return isPermissionAble && isBleAble;
    }

    /**
     * Does nothing unless both checks have passed and the list is non-empty. In that case any
     * earlier scan keeps running and dataList is untouched.
     */
    public void packData(List<MeasureDeviceTab> baseList) {
        if (isEnable() && ListUtils.isNotEmpty(baseList)) {
            dataList.clear();
            // Stops any earlier scan before the scan rule is replaced and a new scan begins.
            BleManager.getInstance().cancelScan();
            BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setScanTimeOut(0)      // 扫描超时时间，0表示不限制扫描时间
                    .build();
            BleManager.getInstance().initScanRule(scanRuleConfig);
            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                    Log.i(TAG, "onScanStarted: " + success);
                }

                @Override
                public void onLeScan(BleDevice bleDevice) {
                }

                @Override
                public void onScanning(BleDevice bleDevice) {
                    Log.i(TAG, "onScanning: " + bleDevice.getName());
                    // Compares the seen name with every entry. A match stores the BleDevice on the
                    // entry for connect to use, adds the entry to dataList and posts one refresh
                    // per match.
                    for (int m = 0; m < baseList.size(); m++) {
                        if (StringUtils.equalsStr(bleDevice.getName(), baseList.get(m).bleName)) {
                            baseList.get(m).bleDevice = bleDevice;
                            MeasureDeviceTab entity = baseList.get(m);
                            dataList.add(entity);
                            EventBus.getDefault().post(new EventMessage(EventBusTag.BLE.REFRESH_BLE_DEVICE));
                        }
                    }
                }

                @Override
                public void onScanFinished(List<BleDevice> bleDeviceList) {
                    Log.e(TAG, "onScanFinished: " + bleDeviceList.size());
                }
            });
        }
    }

    public List<MeasureDeviceTab> getDataList() {
        return dataList;
    }

    /**
     * Needs entity.bleDevice, which is set only when packData's scan matched this entry.
     */
    public void connect(final MeasureDeviceTab entity) {
        BleManager.getInstance().connect(entity.bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                ToastUtils.showShort("连接失败");
                Log.i(TAG, "onConnectFail: " + exception);
                EventBus.getDefault().post(new EventMessage(EventBusTag.BLE.CONNECT_FAIL));
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Expands a short UUID into the Bluetooth base UUID; for example "FFE0" becomes
                // "0000ffe0-0000-1000-8000-00805f9b34fb". The entity is changed in place, so a
                // repeat connect finds the dash and leaves the UUID as it is.
                if (!entity.serviceUUID.contains("-")) {
                    entity.serviceUUID = "0000" + entity.serviceUUID.toLowerCase() + "-0000-1000-8000-00805f9b34fb";
                }
                if (!entity.characterUUID.contains("-")) {
                    entity.characterUUID = "0000" + entity.characterUUID.toLowerCase() + "-0000-1000-8000-00805f9b34fb";
                }
                // Starts notification setup 100 ms after the connect callback, on a Handler tied
                // to the current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startNotify(entity);
                    }
                }, 100);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Clears the global device and connected flag that startNotify set, then posts
                // DISCONNECT.
                MyApplication.isBTConnected = false;
                MyApplication.BTDevice = null;
                ToastUtils.showShort("蓝牙已断开");
                BleManager.getInstance().cancelScan();
                EventBus.getDefault().post(new EventMessage(EventBusTag.BLE.DISCONNECT));
            }
        });
    }

    private void startNotify(final MeasureDeviceTab entity) {
        BleManager.getInstance().notify(entity.bleDevice, entity.serviceUUID, entity.characterUUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        ToastUtils.showShort("蓝牙已连接");
                        // The global device and connected flag are set only here, after
                        // notifications work, not when the bare connection succeeds.
                        MyApplication.BTDevice = entity;
                        MyApplication.isBTConnected = true;
                        BleManager.getInstance().cancelScan();
                        EventBus.getDefault().post(new EventMessage(EventBusTag.BLE.CONNECT_SUCCESS));
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        ToastUtils.showShort("通道监听失败");
                        Log.i(TAG, "onNotifyFailure: " + exception);
                        EventBus.getDefault().post(new EventMessage(EventBusTag.BLE.CONNECT_FAIL));
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        if (data.length > 0) {
                            // Bytes are decoded with the platform default charset.
                            String originStr = new String(data);
                            Log.i(TAG, "onCharacteristicChanged: originStr = " + originStr);
                            String dataStr = "";
                            // For the tape, the text and a pattern of 'L', optional spaces, digits
                            // and trailing non-digits go to StringUtils.splitNumber. An empty
                            // result shows an unsupported-mode toast.
                            if (entity.bleType == BleType.ZNJC_Juan.getCode()) {
                                //智能卷尺  暂时提供l大写开头  后接数字
                                dataStr = StringUtils.splitNumber(originStr, "^(L{1} *)(\\d*)(\\D*)$");
                                if (StringUtils.isEmpty(dataStr)) {
                                    ToastUtils.showShort("不支持的测量模式");
                                }
                            } else if (entity.bleType == BleType.ZNJC_Jiao.getCode()) {
                                //智能角尺  $G=开头  后接数字
                                if (ClickUtils.isFastClick()) {
                                    // Reached only when ClickUtils.isFastClick() returned true;
                                    // otherwise dataStr stays empty and nothing is posted. The
                                    // straightedge branch below is gated the same way.
                                    dataStr = StringUtils.splitNumber(originStr, "^(\\$G={1})(.*)(mm{1})$");
                                }
                            } else if (entity.bleType == BleType.HTY.getCode()) {
                                //回弹仪  数据分段到达，累计满15个分号为一条完整数据
                                builder.append(originStr);
                                // Counts semicolons by comparing lengths with and without them,
                                // e.g. "1;2;3;" gives 6 - 3 = 3. At 15 or more, the data up to the
                                // 15th semicolon is emitted and removed from the buffer.
                                if (builder.length() - builder.toString().replace(";", "").length() >= 15) {
                                    int end = 0;
                                    // Each indexOf starts just past the previous semicolon, so
                                    // after 15 rounds end sits one past the 15th. For "a;b;", two
                                    // rounds give end 2, then 4. The count check above guarantees
                                    // 15 semicolons, so indexOf never returns -1 here.
                                    for (int n = 0; n < 15; n++) {
                                        end = builder.indexOf(";", end) + 1;
                                    }
                                    dataStr = builder.substring(0, end);
                                    builder.delete(0, end);
                                }
                            } else if (entity.bleType == BleType.GJSMY.getCode()) {
                                //钢筋扫描仪
                                String[] split = originStr.split(";");
                                // Keeps the text before the first semicolon; for example, "25;3"
                                // gives "25". Text without a semicolon is used whole.
                                dataStr = split[0];
                            } else if (entity.bleType == BleType.ZNKC.getCode()) {
                                //智能靠尺
                                if (ClickUtils.isFastClick()) {
                                    dataStr = StringUtils.splitNumber(originStr, "^(@G={1}|@P={1})(.*)(mm{1}.*)$");
                                }
                            }
                            Log.i(TAG, "onCharacteristicChanged: dataStr = " + dataStr);
                            // Only non-empty values are forwarded, and only while MyApplication
                            // allows transfer, so readings that arrive at other times are dropped.
                            if (StringUtils.isNotEmpty(dataStr) && MyApplication.isIsCanBTTransData()) {
                                EventBus.getDefault().post(new EventMessage(EventBusTag.BLE.SEND_DATA, dataStr));
                            }
                        }
                    }
                });
    }

    /**
     * The connect screen calls this before each new connection.
     */
    public void disconnectAll() {
        BleManager.getInstance().disconnectAllDevice();
    }

    /**
     * The connect screen calls this when destroyed, so the scan, which has no timeout, stops.
     */
    public void stopScan() {
        BleManager.getInstance().cancelScan();
    }
}
