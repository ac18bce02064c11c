package com.ut.unilink.frame.command;

import com.ut.unilink.cloudLock.CloudLockManager;
import com.ut.unilink.cloudLock.LockCallback;
import com.ut.unilink.cloudLock.LockConnectionManager;
import com.ut.unilink.cloudLock.ScanDevice;

/**
 * 设备状态查询与固件发送，流程同 FirmwareUpdater
 */
public class DeviceStateQuery extends FirmwareUpdater {

    public DeviceStateQuery(CloudLockManager cloudLockManager, LockConnectionManager manager, String mac, String filePath, int type, LockCallback callback, ScanDevice device, FirmwareCallback firmwareCallback) {
        super(cloudLockManager, manager, mac, filePath, type, callback, device, firmwareCallback);
    }
}
