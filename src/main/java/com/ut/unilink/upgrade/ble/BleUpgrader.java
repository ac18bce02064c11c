/*
 * A subtype of FirmwareUpdater that adds no fields and overrides nothing, so every upgrade step is
 * inherited.
 */
package com.ut.unilink.upgrade.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ut.unilink.cloudLock.CloudLockManager;
import com.ut.unilink.cloudLock.LockConnectionManager;
import com.ut.unilink.firmware.dfu.FirmwareUpdater;

/**
 * 经锁连接发送升级头后以 FastDfu 传输固件，见 FirmwareUpdater
 */
public class BleUpgrader extends FirmwareUpdater {

    /**
     * Passes every argument unchanged to FirmwareUpdater, including the listener that receives
     * progress.
     */
    public BleUpgrader(Context context, CloudLockManager cloudLockManager, LockConnectionManager manager, BluetoothDevice device,
                       boolean isTransferredC6, boolean encrypted, ProgressListener listener) {
        super(context, cloudLockManager, manager, device, isTransferredC6, encrypted, listener);
    }
}
