/*
 * Adds no behaviour of its own: the constructor hands every argument unchanged to
 * com.ut.unilink.firmware.dfu.FirmwareUpdater, which carries out the whole update.
 */
package com.ut.unilink.firmware;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ut.unilink.cloudLock.CloudLockManager;
import com.ut.unilink.cloudLock.LockConnectionManager;

/**
 * 固件升级入口，流程见 com.ut.unilink.firmware.dfu.FirmwareUpdater
 */
public class FirmwareUpdater extends com.ut.unilink.firmware.dfu.FirmwareUpdater {

    public FirmwareUpdater(Context context, CloudLockManager cloudLockManager, LockConnectionManager manager, BluetoothDevice device,
                           boolean isTransferredC6, boolean encrypted, ProgressListener listener) {
        super(context, cloudLockManager, manager, device, isTransferredC6, encrypted, listener);
    }
}
