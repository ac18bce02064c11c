/*
 * Exposes lock reads as cold RxJava Observables and passes firmware and transfer requests straight
 * to the shared client. Each Observable.create lambda runs on subscription, issues one client
 * call, and gives the emitter to a small callback adapter that emits the result or an error. No
 * cancellation is registered, so disposing a subscription does not stop a client call already
 * issued.
 */
package com.ut.module_lock.utils.bleOperate;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.ut.unilink.ble.protocol.UnlockSession;
import com.ut.unilink.cloudLock.CloudLock;
import com.ut.unilink.cloudLock.protocol.data.DeviceInfo;
import com.ut.unilink.cloudLock.update.DfuStateListener;
import com.ut.unilink.cloudLock.update.DfuUpdater;
import com.ut.unilink.frame.command.FirmwareUpdater;

import io.reactivex.Observable;

public class RxBleOperate extends BleDeviceManager {
    public RxBleOperate(Context context, MutableLiveData<Boolean> stateObserver) {
        super(context, stateObserver);
    }

    /**
     * Every subscription reads the lock again and emits the raw bytes the client returns.
     */
    public Observable<byte[]> readLockData(String address) {
        return Observable.create(emitter -> bleClient.readLockData(address, new BytesEmitterCallback(RxBleOperate.this, emitter)));
    }

    public void startFirmwareUpdate(Context context, String mac, String filePath, DfuUpdater.DfuCallback callback, DfuStateListener listener, boolean verbose) {
        bleClient.startFirmwareUpdate(context, mac, 0, filePath, callback, listener, verbose);
    }

    /**
     * Goes straight to the client. Progress and completion arrive only through the session
     * listener; nothing is wrapped in an Observable.
     */
    public void startTransfer(String mac, String filePath, UnlockSession.SessionListener listener) {
        bleClient.startTransfer(mac, filePath, 0, null, listener);
    }

    public void startCpuFirmwareUpdate(String mac, String filePath, int cpuType, FirmwareUpdater.FirmwareCallback callback) {
        bleClient.startCpuFirmwareUpdate(mac, filePath, cpuType, callback);
    }

    public void startBleUpgrade(Context context, String filePath, BluetoothDevice device, boolean forceUpdate, com.ut.unilink.firmware.FirmwareUpdater.ProgressListener listener) {
        bleClient.startBleUpgrade(context, filePath, device, forceUpdate, listener);
    }

    /**
     * A new CloudLock is built from the id and keys on every subscription. encryptType sets the encrypt
     * type and lockKey the key.
     */
    public Observable<Integer> readFirstDeviceRecord(String deviceId, int encryptType, String lockKey) {
        // The emitted Integer is the first device-info byte taken by DataEmitterCallback.
        return Observable.create(emitter -> {
            CloudLock cloudLock = new CloudLock(deviceId);
            cloudLock.setEncryptType(encryptType);
            cloudLock.setEntryptKey(lockKey);
            this.bleClient.readFirstDeviceRecord(cloudLock, new DataEmitterCallback(this, emitter));
        });
    }

    /**
     * Cold like the others: each subscription sends a separate lock info request.
     */
    public Observable<DeviceInfo> getLockInfo(String deviceId) {
        return Observable.create(emitter -> this.bleClient.getLockInfo(deviceId, new DeviceInfoEmitterCallback(this, emitter)));
    }
}
