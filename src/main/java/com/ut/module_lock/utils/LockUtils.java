/*
 * Helpers that keep a lock, the server and the local database in step. syncLockKey asks ApiManager
 * for the server time and writes it to the lock through CloudLockManager. Whether that write
 * succeeds or fails, it then calls reportLockState, which reads the lock's configuration and
 * uploads it with ApiManager.saveSettings. Both act only for lock types accepted by the three
 * LockTypeUtil checks. submitCode and clearLockData handle a reset: the first tells the server,
 * the second removes the local rows.
 */
package com.ut.module_lock.utils;

import android.content.Context;

import com.example.api.ApiManager;
import com.ut.database.entity.LockKey;
import com.ut.database.repository.DeviceKeyRepository;
import com.ut.database.repository.LockKeyRepository;
import com.ut.database.util.LockTypeUtil;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.unilink.CloudLockManager;
import com.ut.unilink.cloudLock.ResultCallback;
import com.ut.unilink.cloudLock.protocol.data.LockConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LockUtils {

    /**
     * 调整锁的时间，同步锁的网络状态数据
     *
     * @param type       锁type
     * @param mac        门锁的mac地址
     * @param encryptType 门锁的encryptType
     * @param encryptKey    门锁的encryptKey
     * @param context    Context
     * @param disposable 持有订阅关系的集合
     */
    public static void syncLockKey(int type, String mac, int encryptType, String encryptKey, Context context, CompositeDisposable disposable) {
        // Other lock types return without any request.
        if (LockTypeUtil.isSmartLock(type) || LockTypeUtil.isHandleLock(type) || LockTypeUtil.isGlassOrDingLock(type)) {
            // The subscription goes into the caller's CompositeDisposable, so disposing that
            // collection ends it. An unsuccessful result stops here without touching the lock.
            disposable.add(ApiManager.checkTime().subscribe(result -> {
                if (result.isSuccess()) {
                    // The server's reply data is the time value written to the lock.
                    CloudLockManager.getInstance(context).setTime(mac, encryptType, encryptKey, result.getData().longValue(), new ResultCallback<Void>() {
                        // Both outcomes lead to the same report, with closeAfter false, so the
                        // lock session is left open.
                        @Override
                        public void onError(int code, String msg) {
                            // 同步锁的网络状态数据
                            reportLockState(type, mac, encryptType, encryptKey, context, false, disposable);
                        }

                        @Override
                        public void onSuccess(Void data) {
                            // 同步锁的网络状态数据
                            reportLockState(type, mac, encryptType, encryptKey, context, false, disposable);
                        }
                    });
                }
            }, new NetworkErrorHandler() {
                @Override
                public void accept(Throwable throwable) {

                }
            }));
        }
    }

    /**
     * 将锁的配置数据同步到服务器
     *
     * @param type       锁的type
     * @param mac        锁的mac
     * @param encryptType 锁的encryptType
     * @param encryptKey    锁的encryptKey
     * @param context    Context
     * @param closeAfter 是否断开连接
     * @param disposable 持有订阅关系的集合
     */
    public static void reportLockState(int type, String mac, int encryptType, String encryptKey, Context context, boolean closeAfter, CompositeDisposable disposable) {
        if (LockTypeUtil.isSmartLock(type) || LockTypeUtil.isHandleLock(type) || LockTypeUtil.isGlassOrDingLock(type)) {
            CloudLockManager.getInstance(context).fetchLockConfig(mac, encryptType, encryptKey, new ResultCallback<LockConfig>() {
                @Override
                public void onSuccess(LockConfig config) {

                    // Each boolean setting is sent as 1 or 0; delay and volume are sent as read
                    // from the lock.
                    ApiManager.saveSettings(mac, config.isSilent() ? 1 : 0, config.isEnabled() ? 1 : 0,
                            config.isAlarm() ? 1 : 0, config.getDelay(), config.isLocked() ? 1 : 0, config.getVolume())
                            .subscribe(result -> {
                                    },
                                    new NetworkErrorHandler() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                        }
                                    });
                    // The session is closed only after a successful config read, and only when
                    // closeAfter asks for it.
                    if (closeAfter) {
                        CloudLockManager.getInstance(context).closeSession(mac);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }

    /**
     * 提交锁的mac到服务器
     *
     * @param mac 需要操作的锁的mac地址
     */
    public static void submitCode(String mac) {
        // Only the mac is sent; neither the result nor an error is passed back to the caller.
        ApiManager.resetLock(mac)
                .subscribe(result -> {
                }, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * The lock was reset: its lock key and the device keys it held leave the local database, off
     * the main thread.
     */
    public static void clearLockData(String mac) {
        Schedulers.io().scheduleDirect(() -> {
            // The lock row is read first because its id is needed to find the device keys; after
            // deleteLockByMac it could no longer be looked up by mac.
            LockKey lockKey = LockKeyRepository.getInstance().getLock(mac);
            if (lockKey != null) {
                // The stored id is a string and is parsed to a long for the device-key table.
                DeviceKeyRepository.getInstance().deleteByLockId(Long.parseLong(lockKey.getId()));
            }
            LockKeyRepository.getInstance().deleteLockByMac(mac);
        });
    }

}
