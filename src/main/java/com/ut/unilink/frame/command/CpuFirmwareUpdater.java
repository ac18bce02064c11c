/*
 * Subclass of the FirmwareUpdater in this same package that adds no behaviour; its constructor
 * passes all eight arguments through unchanged, so it runs exactly the superclass's frame-by-frame
 * sending.
 */
package com.ut.unilink.frame.command;

import com.ut.unilink.cloudLock.CloudLockManager;
import com.ut.unilink.cloudLock.LockCallback;
import com.ut.unilink.cloudLock.LockConnectionManager;
import com.ut.unilink.cloudLock.ScanDevice;

/**
 * CPU 固件的逐帧发送，流程同 FirmwareUpdater
 */
public class CpuFirmwareUpdater extends FirmwareUpdater {

    public CpuFirmwareUpdater(CloudLockManager cloudLockManager, LockConnectionManager manager, String mac, String filePath, int type, LockCallback callback, ScanDevice device, FirmwareCallback firmwareCallback) {
        super(cloudLockManager, manager, mac, filePath, type, callback, device, firmwareCallback);
    }
}
