/*
 * Wraps the lock SDK's callback calls as RxJava Observables built with Observable.create, so each
 * SDK call runs once per subscription. One-shot wrappers emit a value and complete on success, and
 * turn an SDK error into a BleOperateExection holding the SDK error code and a fixed command type.
 * scanAllDevices, waitForDevice, connectDevice and writeSettings do not complete on their own. The
 * shared static state is sdkInstance, which init sets, and lastDevice, which scanDeviceByMac and
 * connectDevice write and waitForDevice and retryOperation read. connectLock composes these:
 * disconnect, scan by MAC with one retry, disconnect again, then connect.
 */
package com.ut.cloudbase.cloudManage;

import android.content.Context;

import com.ut.unilink.CloudLockManager;
import com.ut.unilink.cloudLock.InfoCallback;
import com.ut.unilink.cloudLock.CloudLock;
import com.ut.unilink.cloudLock.LockCallback;
import com.ut.unilink.cloudLock.ResultCallback;
import com.ut.unilink.cloudLock.DeviceScanCallback;
import com.ut.unilink.cloudLock.ScanDevice;
import com.ut.unilink.cloudLock.keyregist.KeyRegistListener;
import com.ut.unilink.cloudLock.request.SendPacket;
import com.ut.unilink.cloudLock.protocol.data.DeviceInfo;
import com.ut.unilink.cloudLock.protocol.data.LockConfig;
import com.ut.unilink.persisant.ConstParams;
import com.ut.unilink.util.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * RxUnilink的主要方法
 */
public class RxUnilinkManager {

    /**
     * Holds the device most recently matched by scanDeviceByMac or connected by connectDevice;
     * waitForDevice emits it, so it starts as an empty ScanDevice rather than null.
     */
    private static ScanDevice lastDevice = new ScanDevice();
    /**
     * Set only by init(Context), which the app's start runs.
     */
    private static CloudLockManager sdkInstance;

    /**
     * 发送密码开锁指令
     */
    public static Observable<Object> sendPasswordCommand(String mac, int encryptType, String encodedKey, byte[] payload, int userId, long timestamp, int resultType) {
        // Password, card, fingerprint and remote commands all send TIMED_KEY with parameter 5 and
        // key mode 1, so they differ only in name; sendTimedCommand uses parameter 10.
        return runKeyCommand(mac, encryptType, encodedKey, payload, SendPacket.TIMED_KEY, 5, 1, userId, timestamp, resultType);
    }

    /**
     * 发送卡开锁指令
     */
    public static Observable<Object> sendCardCommand(String mac, int encryptType, String encodedKey, byte[] payload, int userId, long timestamp, int resultType) {
        return runKeyCommand(mac, encryptType, encodedKey, payload, SendPacket.TIMED_KEY, 5, 1, userId, timestamp, resultType);
    }

    /**
     * 发送指纹开锁指令
     */
    public static Observable<Object> sendFingerCommand(String mac, int encryptType, String encodedKey, byte[] payload, int userId, long timestamp, int resultType) {
        return runKeyCommand(mac, encryptType, encodedKey, payload, SendPacket.TIMED_KEY, 5, 1, userId, timestamp, resultType);
    }

    /**
     * 发送遥控开锁指令
     */
    public static Observable<Object> sendRemoteCommand(String mac, int encryptType, String encodedKey, byte[] payload, int userId, long timestamp, int resultType) {
        return runKeyCommand(mac, encryptType, encodedKey, payload, SendPacket.TIMED_KEY, 5, 1, userId, timestamp, resultType);
    }

    /**
     * 发送分时指令
     */
    public static Observable<Object> sendTimedCommand(String mac, int encryptType, String encodedKey, byte[] payload, int userId, long timestamp, int resultType) {
        // Same TIMED_KEY packet as the password command, with parameter 10 instead of 5.
        return runKeyCommand(mac, encryptType, encodedKey, payload, SendPacket.TIMED_KEY, 10, 1, userId, timestamp, resultType);
    }

    /**
     * 发送电子钥匙指令
     */
    public static Observable<Object> sendPrivateKeyCommand(String mac, int encryptType, String encodedKey, byte[] payload, int userId, long timestamp, int resultType) {
        // PLAIN_KEY, parameter 0, key mode 2; sendKeyCommand and sendPlainKeyCommand send the same
        // packet with key mode 1.
        return runKeyCommand(mac, encryptType, encodedKey, payload, SendPacket.PLAIN_KEY, 0, 2, userId, timestamp, resultType);
    }

    /**
     * 发送电子钥匙指令
     */
    public static Observable<Object> sendKeyCommand(String mac, int encryptType, String encodedKey, byte[] payload, int userId, long timestamp, int resultType) {
        // Sends exactly what sendPlainKeyCommand sends.
        return runKeyCommand(mac, encryptType, encodedKey, payload, SendPacket.PLAIN_KEY, 0, 1, userId, timestamp, resultType);
    }

    /**
     * Shared body of every send*Command wrapper: each subscription calls sendUnlockCommand once;
     * success emits an empty string and completes, and an SDK error becomes a BleOperateExection
     * with the SDK code and command type 1020.
     */
    private static Observable<Object> runKeyCommand(
            String mac,
            int encryptType,
            String encodedKey,
            byte[] payload,
            int commandType,
            int commandParam,
            int keyMode,
            int userId,
            long timestamp,
            int resultType) {
        return Observable.create(emitter -> {
            sdkInstance.sendUnlockCommand(mac, encryptType, encodedKey, payload, commandType, commandParam, keyMode, userId, timestamp, resultType, new ResultCallback<Void>() {

                @Override
                public void onError(int errorCode, String message) {
                    // Callbacks that arrive after the subscriber has disposed are dropped, so
                    // nothing is pushed into a finished stream.
                    if(emitter.isDisposed()){
                        return;
                    }
                    // emitError swallows anything onError throws, so the exception does not return
                    // into the SDK's callback.
                    emitError(emitter, new BleOperateExection(errorCode, 1020, message));
                }

                @Override
                public void onSuccess(Void data) {
                    if(emitter.isDisposed()){
                        return;
                    }
                    // An empty string is the placeholder value, since RxJava 2 does not allow null
                    // emissions.
                    emitter.onNext("");
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * 发送普通密码指令
     */
    public static Observable<Object> sendPlainKeyCommand(final String mac,
                                                         final int encryptType, final String encodedKey, final byte[] payload, final int userId, final long timestamp,
                                                         final int resultType) {
        return runKeyCommand(mac, encryptType, encodedKey, payload, SendPacket.PLAIN_KEY, 0, 1, userId, timestamp, resultType);
    }

    /**
     * 获取锁相关信息
     */
    public static Observable<DeviceInfo> getLockInfo(final String mac, final int encryptType, final String encodedKey) {
        // One-shot read of DeviceInfo; errors carry command type 1021.
        return Observable.create(emitter -> {
            sdkInstance.fetchDeviceInfo(mac, encryptType, encodedKey, new ResultCallback<DeviceInfo>() {

                @Override
                public void onError(int errorCode, String message) {
                    if(emitter.isDisposed()){
                        return;
                    }
                    emitter.onError(new BleOperateExection(errorCode, 1021, message));
                }

                @Override
                public void onSuccess(DeviceInfo deviceInfo) {
                    if(emitter.isDisposed()){
                        return;
                    }
                    emitter.onNext(deviceInfo);
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * 获取锁配置
     */
    public static Observable<LockConfig> getLockConfig(final String mac, final int encryptType, final String encodedKey) {
        // One-shot read of LockConfig; errors carry command type 1017.
        return Observable.create(emitter -> {
            sdkInstance.fetchLockConfig(mac, encryptType, encodedKey, new ResultCallback<LockConfig>() {

                @Override
                public void onError(int errorCode, String message) {
                    if(emitter.isDisposed()){
                        return;
                    }
                    emitter.onError(new BleOperateExection(errorCode, 1017, message));
                }

                @Override
                public void onSuccess(LockConfig lockConfig) {
                    if(emitter.isDisposed()){
                        return;
                    }
                    emitter.onNext(lockConfig);
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * 更改锁密码
     */
    public static Observable<Object> updateLockPassword(String mac, int encryptType, final String encodedKey, final String newPassword) {
        // Emits an empty string and completes once the SDK accepts the new password; errors carry
        // command type 1018.
        return Observable.create(emitter -> {
            sdkInstance.setLockPassword(mac, encryptType, encodedKey, newPassword, new ResultCallback<Void>() {

                @Override
                public void onError(int errorCode, String message) {
                    if(emitter.isDisposed()){
                        return;
                    }
                    emitter.onError(new BleOperateExection(errorCode, 1018, message));
                }

                @Override
                public void onSuccess(Void data) {
                    if(emitter.isDisposed()){
                        return;
                    }
                    emitter.onNext("");
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * 扫描所有设备
     */
    public static Observable<ScanDevice> scanAllDevices(int time, boolean filterNonStandard) {
        // The scan runs through scanDevices with a DeviceScanCallback; onScanTimeout and onDevicesFound
        // are both turned into errors, so this stream never completes on its own and ends only in
        // an error or on disposal.
        return Observable.create(emitter -> {
            int result = sdkInstance.scanDevices(new DeviceScanCallback() {

                @Override
                public void onScanTimeout() {
                    if(!emitter.isDisposed()){
                        emitter.onError(new BleOperateExection(-101, 1000, "scan time out"));
                    }
                }

                @Override
                public void onDevicesFound(List<ScanDevice> devices) {
                    if(!emitter.isDisposed()){
                        // The end-of-scan list is reported as an error, not a completion: -101
                        // with a no-device message.
                        emitter.onError(new BleOperateExection(-101, 1000, "has no scaned the device"));
                    }
                }

                @Override
                public void onDeviceFound(final ScanDevice scanDevice) {
                    if(!emitter.isDisposed()){
                        // Every found device is emitted as is; filtering by address is left to the
                        // subscriber.
                        emitter.onNext(scanDevice);
                    }
                }
            }, time, filterNonStandard);
            // The scanDevices return code is checked after the call: -2 gives -103 (no location
            // permission), -1 gives -102 (BLE not supported), 10 gives -104 (BLE off); any other
            // value emits nothing here and the callbacks take over.
            if (result == -2) {
                emitter.onError(new BleOperateExection(-103, 1000, "no location permission"));
            } else if (result != -1) {
                if (result == 10) {
                    emitter.onError(new BleOperateExection(-104, 1000, "ble not open"));
                }
            } else {
                emitter.onError(new BleOperateExection(-102, 1000, "ble not support"));
            }
        });
    }

    /**
     * 根据mac扫描设备
     */
    public static Observable<ScanDevice> scanDeviceByMac(String macAddress, int timeoutSeconds) {
        // Completes with the first scanned device whose address matches and keeps it in lastDevice
        // for waitForDevice and retryOperation; a timeout or the end-of-scan list becomes
        // -101/1000.
        return Observable.create(emitter -> {
            // Scans with filtering always on, unlike scanAllDevices, where the caller chooses.
            int result = sdkInstance.scanDevices(new DeviceScanCallback() {

                @Override
                public void onScanTimeout() {
                    if(!emitter.isDisposed()){
                        emitter.onError(new BleOperateExection(-101, 1000, "scan time out"));
                    }
                }

                @Override
                public void onDevicesFound(List<ScanDevice> devices) {
                    if(!emitter.isDisposed()){
                        emitter.onError(new BleOperateExection(-101, 1000, "has no scaned the device"));
                    }
                }

                @Override
                public void onDeviceFound(final ScanDevice scanDevice) {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    // Compared ignoring case, so lower-case and upper-case MAC strings match.
                    if (scanDevice.getAddress().equalsIgnoreCase(macAddress)) {
                        lastDevice = scanDevice;
                        emitter.onNext(scanDevice);
                        // Completing here ends the stream, so any later onScanTimeout or
                        // onDevicesFound errors are dropped by the isDisposed checks.
                        emitter.onComplete();
                    }
                }
            }, timeoutSeconds, true);
            Logger.info("---scanDevice-----" + result);
            // Same return-code mapping as scanAllDevices.
            if (result == -2) {
                emitter.onError(new BleOperateExection(-103, 1000, "no location permission"));
            } else if (result != -1) {
                if (result == 10) {
                    emitter.onError(new BleOperateExection(-104, 1000, "ble not open"));
                }
            } else {
                emitter.onError(new BleOperateExection(-102, 1000, "ble not support"));
            }
        });
    }

    /**
     * 监听直到连接锁
     */
    public static Observable<ScanDevice> waitForDevice(String mac) {
        // Never completes: emits lastDevice whenever the SDK listener reports success, and once
        // right away if the SDK already reports mac as connected; listener errors become
        // -105/1001.
        return Observable.create(new ObservableOnSubscribe<ScanDevice>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<ScanDevice> emitter) throws Exception {
                // connectDevice calls registerListener(null) before it connects.
                sdkInstance.registerListener(new LockCallback() {

                    @Override
                    public void onError(int errorCode, String message) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(new BleOperateExection(-105, 1001, message));
                    }

                    @Override
                    public void onSuccess() {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        if (mac.equals(lastDevice.getAddress())) {
                            emitter.onNext(lastDevice);
                        } else {
                            emitter.onNext(lastDevice);
                        }
                    }
                });
                // Checked after the listener is registered, so an already connected lock still
                // yields one emission.
                if (sdkInstance.isConnected(mac)) {
                    emitter.onNext(lastDevice);
                }
            }
        });
    }

    /**
     * 注册钥匙录入监听
     */
    public static void setKeyRegistListener(KeyRegistListener listener) {
        // Passes the key-registration listener to the SDK through setKeyRegistListener.
        sdkInstance.setKeyRegistListener(listener);
    }

    /**
     * 断开所有连接
     */
    public static void disconnectAll(Context context) {
        // Disconnects every connection held by the singleton returned by getInstance; it does not
        // reassign sdkInstance.
        CloudLockManager cloudLockManager = CloudLockManager.getInstance(context);
        cloudLockManager.disconnectAll();
    }

    /**
     * 更新卡黑名单
     */
    public static Observable<Object> updateCardBlacklist(String mac, int deviceId, String devicePassword, List<String> blacklist, int protocolType, int deviceType, int version) {
        // Sends the card blacklist; success emits an empty string and completes, and errors carry
        // command type 1033 and go through emitError.
        return Observable.create(emitter ->
                sdkInstance.sendCardList(mac, deviceId, devicePassword, blacklist, protocolType, deviceType, version, new ResultCallback<Void>() {
                    @Override
                    public void onError(int errorCode, String message) {
                        if(!emitter.isDisposed()){
                            emitError(emitter, new BleOperateExection(errorCode, 1033, message));
                        }
                    }

                    @Override
                    public void onSuccess(Void data) {
                        Logger.info("updateCardBlacklist onSuccess");
                        if(!emitter.isDisposed()){
                            emitter.onNext("");
                            emitter.onComplete();
                        }
                    }
                }));
    }

    /**
     * 下发锁设置
     */
    public static Observable<Object> writeSettings(String mac, int encryptType, String encodedKey, int[] indices, int[] values) {
        // On success this emits "" but never calls onComplete, so anything waiting for completion
        // keeps waiting. Errors carry command type 1038 and are dropped after disposal.
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Object> emitter) throws Exception {
                sdkInstance.writeSettings(mac, encryptType, encodedKey, indices, values, new ResultCallback<Void>() {
                    @Override
                    public void onError(int errorCode, String message) {
                        if(!emitter.isDisposed()){
                            emitter.onError(new BleOperateExection(errorCode, 1038, message));
                        }
                    }

                    @Override
                    public void onSuccess(Void data) {
                        emitter.onNext("");
                    }
                });
            }
        });
    }

    /**
     * 连接锁
     */
    public static Observable<ScanDevice> connectLock(final Context context, final String mac, final boolean ignoreStatus, AtomicInteger... retryCount) {
        // 设备已连接，直接等待连接结果
        if (isDeviceConnected(mac)) {
            return waitForDevice(mac);
        }
        // 扫描锁蓝牙并连接
        final AtomicInteger atomicInteger = new AtomicInteger(1);
        // 断开已有连接
        disconnectAll(context);
        // Five-second scan for the MAC, subscribed and observed on the io scheduler.
        return scanDeviceByMac(mac,5)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(observable -> observable.flatMap(throwable -> {
                    // atomicInteger starts at 1, so the first scan error reads 1 and the scan is
                    // resubscribed after 800 ms; the second reads 0 and the error passes on. At
                    // most two scans run per call.
                    if(atomicInteger.getAndDecrement() > 0){
                        return Observable.timer(800, TimeUnit.MILLISECONDS);
                    }else{
                        return Observable.error(throwable);
                    }
                }))
                .onErrorResumeNext(throwable -> {
                    // retryCount is an optional counter the caller keeps across calls: each failed
                    // call adds 1 and errors pass unchanged until it reaches 3. For example,
                    // counts 1 and 2 pass the scan error, and count 3 becomes 2002/1000 and resets
                    // to 0.
                    if (retryCount == null || retryCount.length == 0 || retryCount[0].incrementAndGet() < 3) {
                        return Observable.error(throwable);
                    }
                    retryCount[0].set(0);
                    return Observable.error(new BleOperateExection(2002, 1000, "the lock has been manual scan fail 3 times"));
                })
                .flatMap(new Function<ScanDevice, Observable<ScanDevice>>() {
                    @Override
                    public Observable<ScanDevice> apply(@NonNull ScanDevice scanDevice) throws Exception {
                        // A found device resets the counter, so only consecutive failed calls add
                        // up to 3.
                        if(retryCount != null && retryCount.length > 0)
                            retryCount[0].set(0);
                        // Disconnects everything again before connecting so the new connection starts
                        // from a clean state.
                        disconnectAll(context);
                        // 锁已被重置
                        if (!scanDevice.isActive() && ignoreStatus == false) {
                            return Observable.error(new BleOperateExection(2001, 1000, "the lock has been reseted"));
                        }
                        // The stream from connectDevice stays open, so connectLock also does not
                        // complete after connecting.
                        return connectDevice(scanDevice);
                    }
                });
    }

    /**
     * 绑定锁回调
     */
    public static void bindLockCallback(CloudLock cloudLock, InfoCallback infoCallback) {
        // Calls confirmBinding on the SDK with the callback.
        sdkInstance.confirmBinding(cloudLock, infoCallback);
    }

    /**
     * 连接设备
     */
    public static Observable<ScanDevice> connectDevice(final ScanDevice device) {
        // Never completes: it emits the device on connection success. Errors that arrive after a
        // success are reported as -105 (connection lost); before a success they keep the SDK's own
        // error code. Both carry command type 1001.
        return Observable.create(emitter -> {
            // Clears any listener left by waitForDevice before the connection starts.
            sdkInstance.registerListener(null);
            // Flips to true on the first success; onError reads it to choose the error code.
            final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            sdkInstance.startConnection(device, new LockCallback() {

                @Override
                public void onError(int errorCode, String message) {
                    if(emitter.isDisposed()){
                        return;
                    }
                    if (atomicBoolean.get()) {
                        emitError(emitter, new BleOperateExection(-105, 1001, message));
                    } else {
                        emitError(emitter, new BleOperateExection(errorCode, 1001, message));
                    }
                }

                @Override
                public void onSuccess() {
                    if(emitter.isDisposed()){
                        return;
                    }
                    // Stored before the emission so waitForDevice and retryOperation see the
                    // connected device.
                    lastDevice = device;
                    emitter.onNext(device);
                    atomicBoolean.set(true);
                }
            });
        });
    }

    /**
     * 断开设备
     */
    public static void disconnectDevice(final String mac) {
        sdkInstance.disconnect(mac);
    }

    /**
     * 重试：仍连接着的锁按最近配对的设备重新配对，结果不回报（录入进度经钥匙录入监听得知）
     */
    public static void retryOperation(String mac) {
        // Does nothing unless mac matches lastDevice, the device last matched by a scan or
        // connected.
        if (mac.equals(lastDevice.getAddress())) {
            // Both handlers are empty, so the connection result and any error are dropped.
            connectDevice(lastDevice).subscribe(device -> {
            }, throwable -> {
            });
        }
    }

    /**
     * 读取锁的 0 号设备记录
     */
    public static Observable<CloudLock> readFirstDeviceRecord(final CloudLock cloudLock) {
        // Emits the lock the SDK returns for record 0 and completes; errors carry command type
        // 1004. LockInitManager uses this as its last device step.
        return Observable.create(emitter -> {
            sdkInstance.readFirstDeviceRecord(cloudLock, new InfoCallback() {

                @Override
                public void onError(int errorCode, String message) {
                    if(emitter.isDisposed()){
                        return;
                    }
                    emitter.onError(new BleOperateExection(errorCode, 1004, message));
                }

                @Override
                public void onCloudLock(CloudLock lock) {
                    if(emitter.isDisposed()){
                        return;
                    }
                    emitter.onNext(lock);
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * Wraps emitter.onError in a catch-all, so a throw from it does not reach the SDK callback
     * that reported the error.
     */
    private static void emitError(ObservableEmitter<?> emitter, BleOperateExection exception) {
        try {
            emitter.onError(exception);
        } catch (Throwable throwable) {
        }
    }

    /**
     * 绑定锁
     */
    public static Observable<CloudLock> bindLock(final ScanDevice scanDevice, String authKey) {
        // First step of lock initialisation: emits the bound CloudLock and completes; errors carry
        // command type 1002.
        return Observable.create(emitter -> {
            sdkInstance.bindDevice(scanDevice, authKey, new InfoCallback() {

                @Override
                public void onError(int errorCode, String message) {
                    if(!emitter.isDisposed()){
                        emitter.onError(new BleOperateExection(errorCode, 1002, message));
                    }
                }

                @Override
                public void onCloudLock(CloudLock cloudLock) {
                    emitter.onNext(cloudLock);
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * 初始化Manager
     */
    public static void init(Context context) {
        // Must run before every wrapper except disconnectAll, which fetches the instance itself.
        sdkInstance = CloudLockManager.getInstance(context);
    }

    /**
     * 判断设备是否已连接
     */
    public static boolean isDeviceConnected(String mac) {
        // Asks the SDK directly; connectLock uses it to skip scanning for a lock that is already
        // connected.
        return sdkInstance.isConnected(mac);
    }

    /**
     * 注册钥匙
     */
    public static Observable<Object> registKey(final String mac,
                                               final int encryptType,
                                               final String encodedKey,
                                               final boolean isMaster,
                                               final ConstParams.KeyRegistType keyRegistType,
                                               final ConstParams.KeyRegistControlInfo keyRegistControlInfo) {
        // Sends one START, CONTIMUE or END command for key registration; success emits an empty
        // string and completes, and errors carry command type 1016.
        return Observable.create(emitter -> {
            sdkInstance.registerKey(mac, encryptType, encodedKey, isMaster, keyRegistType, keyRegistControlInfo, new ResultCallback<Void>() {

                @Override
                public void onError(int errorCode, String message) {
                    if(emitter.isDisposed()){
                        return;
                    }
                    emitter.onError(new BleOperateExection(errorCode, 1016, message));
                }

                @Override
                public void onSuccess(Void data) {
                    if(emitter.isDisposed()){
                        return;
                    }
                    emitter.onNext("");
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * 异常类
     */
    public static class BleOperateExection extends Exception {
        /**
         * Which wrapper raised the error, e.g. 1000 for scans and connectLock checks, 1001 for
         * connections, 1002 for binding, 1016 for key registration.
         */
        private int cmdType = -1;
        /**
         * The SDK's own code, or one set in this package: -101 to -105 for scan and connection
         * failures, 2001 for a reset lock or failed init step, 2002 for three failed scans.
         */
        private int errorCode = 0;

        /**
         * The message goes to Exception, so getMessage returns it; KeyRegistHelper shows that text
         * as a tip.
         */
        public BleOperateExection(int errorCode, int cmdType, String message) {
            super(message);
            this.errorCode = errorCode;
            this.cmdType = cmdType;
        }

        public int getCmdType() {
            return cmdType;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
