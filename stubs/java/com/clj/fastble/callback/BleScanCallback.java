// Stand-in for the com.clj.fastble library (not served by any registry).
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public interface BleScanCallback {
    void onScanStarted(boolean success);

    void onLeScan(BleDevice bleDevice);

    void onScanning(BleDevice bleDevice);

    /** All devices found during the scan. */
    void onScanFinished(List<BleDevice> scanResultList);
}
