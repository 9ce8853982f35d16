// Stand-in for the com.clj.fastble library (not served by any registry).
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public interface BleGattCallback {
    void onStartConnect();

    void onConnectFail(BleDevice bleDevice, BleException exception);

    /** gatt is null: the stand-in has no GATT client. */
    void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
