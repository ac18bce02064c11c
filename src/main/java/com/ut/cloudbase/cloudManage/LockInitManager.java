/*
 * Runs lock initialisation as one Rx chain: initLockDevice binds the scanned lock, uploads its
 * version info through the listener, confirms the binding and reads record 0, then reports the
 * ready lock and emits 0. The listener is both the output (ready, success and error callbacks) and
 * the upload transport through sendInitData; InitLockOnSubscribe and InitLockCallback read it
 * through the package-visible field. Failures of the upload and confirm steps reach onInitError
 * from those helpers without ending the stream, while other stream errors reach it through
 * doOnError.
 */
package com.ut.cloudbase.cloudManage;

import android.content.Context;

import com.google.gson.Gson;
import com.ut.cloudbase.entity.LockInitInfo;
import com.ut.cloudbase.util.LockTypeUtil;
import com.ut.unilink.cloudLock.CloudLock;
import com.ut.unilink.cloudLock.ScanDevice;
import com.ut.unilink.cloudLock.protocol.data.DeviceInfo;
import com.ut.unilink.util.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 锁初始化流程
 * 1、绑定锁
 * 2、上传锁初始化信息
 * 3、确认初始化锁
 * 4、初始化锁
 */
public class LockInitManager {

    LockInitListener listener;

    public LockInitManager(Context context, LockInitListener listener) {
        new HashMap<>();
        this.listener = listener;
    }

    /**
     * sendInitData must emit at least once for initialisation to go on, because
     * InitLockOnSubscribe emits only on its values.
     */
    public interface LockInitListener{

        /**
         * 锁初始化成功
         */
        void onInitSuccess();

        /**
         * 锁设备准备完成
         */
        void onDeviceReady(CloudLock lock);

        /**
         * 锁初始化失败
         */
        void onInitError(RxUnilinkManager.BleOperateExection e);

        /**
         * 上传锁信息
         */
        Observable<Object> sendInitData(CloudLock lock, String bindLockJson);
    }

    /**
     * Serialises version info to JSON with Gson: the per-index entries from getVersionMap plus the
     * overall version joined with '.', then returns the listener's upload Observable for the
     * caller to subscribe.
     */
    final Observable<Object> postInitLock(CloudLock cloudLock) {
        DeviceInfo deviceInfo = cloudLock.getProductInfo();
        LockInitInfo bindLockInfo = buildLockInfo(deviceInfo.getVersionMap());
        bindLockInfo.setVersion(Logger.joinBytes(deviceInfo.getVersion(), "."));
        String json = new Gson().toJson(bindLockInfo);
        return listener.sendInitData(cloudLock, json);
    }

    /**
     * 确认初始化锁
     */
    private Observable<CloudLock> verifyLockBinding(final CloudLock cloudLock) {
        // Calls confirmBinding when subscribed; InitLockCallback emits the confirmed lock but
        // never completes or errors this stream.
        return Observable.create(new ObservableOnSubscribe<CloudLock>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<CloudLock> observableEmitter) throws Exception {
                RxUnilinkManager.bindLockCallback(cloudLock, new InitLockCallback(LockInitManager.this, cloudLock, observableEmitter));
            }
        });
    }

    /**
     * 转换数据
     */
    private LockInitInfo buildLockInfo(Map<Integer, byte[]> responseData) {
        LockInitInfo lockInfo = new LockInitInfo();
        // A null or empty map leaves all four version fields unset.
        if (responseData != null && responseData.size() > 0) {
            Set<Integer> keys = responseData.keySet();
            int index = 0;
            // Reads get(index) for index 0 to size-1, so it expects keys 0, 1, 2 and so on; only
            // indices 0-3 are stored, e.g. a five-entry map fills version1 to version4 and drops
            // index 4.
            while(index < keys.size()) {
                if(index == 0) {
                    lockInfo.setVersion1(Logger.joinBytes(responseData.get(index), "."));
                }else if(index == 1) {
                    lockInfo.setVersion2(Logger.joinBytes(responseData.get(index),"."));
                }else if(index == 2) {
                    lockInfo.setVersion3(Logger.joinBytes(responseData.get(index),"."));
                }else if(index == 3) {
                    lockInfo.setVersion4(Logger.joinBytes(responseData.get(index),"."));
                }
                index++;
            }
        }
        return lockInfo;
    }


    /**
     * Order of steps: bind the lock, upload the init data, confirm the binding, read record 0,
     * notify onDeviceReady, then map to 0 and notify onInitSuccess. Errors that reach this stream
     * go to onInitError; anything that is not a BleOperateExection is wrapped as 2001/1002.
     */
    public Observable<Integer> initLockDevice(final ScanDevice scanDevice, String authKey) {
        return RxUnilinkManager.bindLock(scanDevice, authKey)
                .flatMap(new Function<CloudLock, ObservableSource<CloudLock>>() {
                    @Override
                    public ObservableSource<CloudLock> apply(@NonNull CloudLock cloudLock) throws Exception {
                        // Upload step: emits the bound lock again once sendInitData emits.
                        return Observable.create(new InitLockOnSubscribe(LockInitManager.this, cloudLock));
                    }
                })
                .flatMap(new Function<CloudLock, ObservableSource<CloudLock>>() {
                    @Override
                    public ObservableSource<CloudLock> apply(@NonNull CloudLock device) throws Exception {
                        // Confirm step; the lock it emits carries the bound lock's product
                        // identifier.
                        return verifyLockBinding(device);
                    }
                })
                .flatMap(new Function<CloudLock, ObservableSource<CloudLock>>() {
                    @Override
                    public ObservableSource<CloudLock> apply(@NonNull CloudLock device) throws Exception {
                        // Reads record 0; the lock from that read is what onDeviceReady receives.
                        return RxUnilinkManager.readFirstDeviceRecord(device);
                    }
                })
                .doOnNext(new Consumer<CloudLock>() {
                    @Override
                    public void accept(@NonNull CloudLock cloudLock) throws Exception {
                        listener.onDeviceReady(cloudLock);
                    }
                })
                .flatMap(new Function<Object, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(@NonNull Object o) throws Exception {
                        // Replaces the lock with 0, the value subscribers receive on success.
                        return Observable.just(0);
                    }
                })
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer code) throws Exception {
                        listener.onInitSuccess();
                    }
                })
                .doOnError(throwable -> {
                    if(throwable instanceof RxUnilinkManager.BleOperateExection) {
                        RxUnilinkManager.BleOperateExection e = (RxUnilinkManager.BleOperateExection) throwable;
                        listener.onInitError(e);
                    }else {
                        listener.onInitError(new RxUnilinkManager.BleOperateExection(2001, 1002, "confirmInitLock error."));
                    }
                });
    }

    public boolean isKeyTypeSupported(int keyType) {
        return LockTypeUtil.isSmartFamily(keyType);
    }
}
