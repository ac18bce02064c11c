/*
 * Implements the LockCommand transport over the shared BleManager, using one fixed service and
 * characteristic for both connecting and writing. connectDevice stores the callback and starts the
 * connection. From then on, the single ConnectListener reports a connection to the inherited
 * listener and callback, and passes raw notifications to the listener. On disconnect it calls
 * closeCallback, then either tells the listener or, when there is no listener, fails the callback
 * with DISCONNECTED.
 */
package com.ut.unilink.cloudLock;

import android.content.Context;

import com.solbevo.nativeplugin.ble.BleConfig;
import com.solbevo.nativeplugin.ble.BleDevice;
import com.solbevo.nativeplugin.ble.BleManager;
import com.ut.unilink.ble.protocol.BleUuids;
import com.ut.unilink.cloudLock.request.ErrorMessages;
import com.ut.unilink.util.Logger;

/**
 * 经 BleManager 的 GATT 连接收发锁数据：连接就绪时上报地址，通知数据交给监听者合包，
 * 断开时以 -5 上报
 */
public class BleHandler extends LockCommand {
    /**
     * Package-visible, so other classes in this package can use the same code.
     */
    static final int DISCONNECTED = -5;

    private CloseCallback closeCallback;

    private final BleManager.ConnectListener connectListener = new BleManager.ConnectListener() {
        @Override
        public void onConnected(BleDevice device) {
            Logger.log("ble connected:" + device.getAddress());
            if (listener != null) {
                listener.onAddress(device.getAddress());
            }
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onDisconnected(String address, int status) {
            Logger.log("ble disconnected:" + address + " status:" + status);
            if (closeCallback != null) {
                // The close callback receives the library's default MTU on every disconnect,
                // before the listener is told.
                closeCallback.onClose(BleConfig.DEFAULT_MTU);
            }
            if (listener != null) {
                listener.onDisconnected(address, DISCONNECTED);
            } else {
                notifyClosed(DISCONNECTED);
            }
        }

        @Override
        public void onNotify(String address, byte[] data) {
            if (listener != null) {
                listener.onNotify(address, data);
            }
        }
    };

    public BleHandler(Context context) {
        BleManager.getInstance().init(context);
    }

    public void setCloseCallback(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    @Override
    void connectDevice(String address, LockCallback callback) {
        // The callback is stored first because onConnected and notifyClosed read it.
        this.callback = callback;
        BleManager.getInstance().connect(address, BleUuids.serviceUuid.toString(), BleUuids.characteristicUuid.toString(), connectListener);
    }

    /**
     * 连接关闭后以错误码通知回调
     */
    @Override
    void notifyClosed(int code) {
        if (callback != null) {
            callback.onError(code, ErrorMessages.message(code));
        }
    }

    @Override
    void sendData(String address, byte[] data) {
        // Writes go out with no completion listener, so send results are not reported back here.
        BleManager.getInstance().write(address, BleUuids.serviceUuid.toString(), BleUuids.characteristicUuid.toString(), data, null);
    }

    @Override
    void closeConnection(String address) {
        BleManager.getInstance().disconnect(address);
    }
}
