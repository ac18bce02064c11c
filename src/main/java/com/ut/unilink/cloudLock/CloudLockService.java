/*
 * Extends CloudLockManager with public methods that forward to its scan and key-query methods, and
 * adds a second consumer for packets. registerListener wraps the caller's PacketCallback so that
 * every packet reaches that callback and then the lock event listener. release tears down scanning
 * and connections.
 */
package com.ut.unilink.cloudLock;

import android.content.Context;

import com.solbevo.nativeplugin.ble.BleManager;
import com.ut.unilink.cloudLock.event.listener.LockEventListener;
import com.ut.unilink.cloudLock.protocol.data.ElectBase;
import com.ut.unilink.cloudLock.protocol.data.KeyInfo;

import java.util.List;

/**
 * 云锁服务：com.ut.unilink.CloudLockManager 所用的 CloudLockManager，补充扫描、事件监听与释放
 */
public class CloudLockService extends CloudLockManager {
    private LockEventListener lockEventListener;

    public CloudLockService(Context context) {
        super(context);
    }

    public int scan(LockScanCallback callback, int timeout, byte[] idPrefix, byte[] idSuffix, boolean longRangeScan) {
        return startScanWithFilter(callback, timeout, idPrefix, idSuffix, longRangeScan);
    }

    public int scanAlternative(LockScanCallback callback, int timeout, boolean longRangeScan) {
        return startScan(callback, timeout, longRangeScan);
    }

    public void queryKeyInfos(String deviceAddr, int encryptType, String encodedKey, boolean isIndex, int page, int[] pageSize, ResultCallback<List<KeyInfo>> callback) {
        queryKeys(deviceAddr, encryptType, encodedKey, isIndex, page, pageSize, callback);
    }

    public void setLockEventListener(LockEventListener listener) {
        this.lockEventListener = listener;
    }

    /**
     * 同步包先交给连接的回调，再交给事件监听
     */
    @Override
    public void registerListener(String address, final PacketCallback callback) {
        // The event listener field is read when each packet arrives, not when the wrapper is made.
        // A listener set later therefore still applies to callbacks that are already registered.
        super.registerListener(address, new PacketCallback() {
            @Override
            public void onPacket(ElectBase receiver) {
                if (callback != null) {
                    callback.onPacket(receiver);
                }
                if (lockEventListener != null) {
                    lockEventListener.onPacket(receiver);
                }
            }
        });
    }

    /**
     * 停止扫描并断开所有连接
     */
    public void release() {
        stopScan();
        // disconnectAll acts on the shared BleManager, so it closes every connection that manager
        // holds, not only those opened by this service.
        BleManager.getInstance().disconnectAll();
    }
}
