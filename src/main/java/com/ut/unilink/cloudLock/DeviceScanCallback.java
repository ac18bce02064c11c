/*
 * Callbacks that a scan reports through: single finds, batches of devices, and the timeout.
 */
package com.ut.unilink.cloudLock;

import java.util.List;

public interface DeviceScanCallback {
    void onScanTimeout();

    void onDevicesFound(List<ScanDevice> scanDeviceList);
    void onDeviceFound(ScanDevice scanDevice);
}
