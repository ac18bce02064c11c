package com.ut.unilink.cloudLock;

import java.util.List;

public interface ScanCallback2 {
    void onScanStart();

    void onDevicesFound(List<ScanDevice> scanDeviceList);
    void onDeviceFound(ScanDevice scanDevice);
}
