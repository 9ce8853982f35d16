// Stand-in for the com.clj.fastble library (not served by any registry): plays the Bluetooth LE side. The phone's
// own adapter (BluetoothAdapter.getDefaultAdapter) tells whether Bluetooth is there and on; the
// measuring devices are played here. A test or run brings a device into range with addDevice,
// lets it send a reading with sendData and takes it away with removeDevice. A scan reports every
// device in range (also those that come later), a device in range connects, a connected device
// accepts notification, and what it sends reaches the notify callback. Callbacks run on the
// calling thread (the main thread in the app).
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    /** Devices in range, by MAC address. */
    private final Map<String, BleDevice> inRange = new LinkedHashMap<>();
    private final Map<String, BleGattCallback> connected = new LinkedHashMap<>();
    private final Map<String, BleNotifyCallback> notifying = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOut = this::cancelScan;
    private long scanTimeOut;
    private BleScanCallback scanCallback;
    private List<BleDevice> scanResults;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Brings a device (e.g. a ruler named as in the server's device list) into range. */
    public static BleDevice addDevice(String name, String mac) {
        BleDevice device = new BleDevice(name, mac);
        INSTANCE.inRange.put(mac, device);
        INSTANCE.found(device);
        return device;
    }

    /** The device sends bytes on its notified characteristic; false when nobody listens. */
    public static boolean sendData(String mac, byte[] data) {
        BleNotifyCallback callback = INSTANCE.notifying.get(mac);
        if (callback == null) {
            return false;
        }
        callback.onCharacteristicChanged(data);
        return true;
    }

    /** The device leaves range (switched off); a connection to it drops. */
    public static void removeDevice(String mac) {
        BleDevice device = INSTANCE.inRange.remove(mac);
        if (device != null) {
            INSTANCE.disconnect(device, false);
        }
    }

    public boolean isSupportBle() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanTimeOut = config.getScanTimeOut();
    }

    public void scan(BleScanCallback callback) {
        cancelScan();
        scanCallback = callback;
        scanResults = new ArrayList<>();
        callback.onScanStarted(true);
        for (BleDevice device : new ArrayList<>(inRange.values())) {
            found(device);
        }
        if (scanTimeOut > 0) {
            handler.postDelayed(timeOut, scanTimeOut);
        }
    }

    private void found(BleDevice device) {
        if (scanCallback != null) {
            scanResults.add(device);
            scanCallback.onLeScan(device);
            scanCallback.onScanning(device);
        }
    }

    public void cancelScan() {
        handler.removeCallbacks(timeOut);
        BleScanCallback callback = scanCallback;
        if (callback != null) {
            scanCallback = null;
            callback.onScanFinished(scanResults);
        }
    }

    public void connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        if (!inRange.containsKey(device.getMac())) {
            callback.onConnectFail(device, new BleException("device " + device.getMac() + " is out of range"));
            return;
        }
        connected.put(device.getMac(), callback);
        callback.onConnectSuccess(device, null, 0);
    }

    /** Succeeds for a connected device (the played devices serve any characteristic). */
    public void notify(BleDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        if (!connected.containsKey(device.getMac())) {
            callback.onNotifyFailure(new BleException("device " + device.getMac() + " is not connected"));
            return;
        }
        notifying.put(device.getMac(), callback);
        callback.onNotifySuccess();
    }

    public void disconnectAllDevice() {
        for (String mac : new ArrayList<>(connected.keySet())) {
            disconnect(inRange.get(mac), true);
        }
    }

    private void disconnect(BleDevice device, boolean active) {
        notifying.remove(device.getMac());
        BleGattCallback callback = connected.remove(device.getMac());
        if (callback != null) {
            callback.onDisConnected(active, device, null, 0);
        }
    }
}
