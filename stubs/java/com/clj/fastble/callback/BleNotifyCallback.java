// Stand-in for the com.clj.fastble library (not served by any registry).
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public interface BleNotifyCallback {
    void onNotifySuccess();

    void onNotifyFailure(BleException exception);

    /** The bytes the device sent on the characteristic. */
    void onCharacteristicChanged(byte[] data);
}
