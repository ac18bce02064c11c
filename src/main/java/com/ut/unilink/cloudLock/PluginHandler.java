/*
 * A BleHandler whose connect first sets the global BLE MTU to 512 and then connects as usual.
 * Nothing in this class sets the MTU back.
 */
package com.ut.unilink.cloudLock;

import android.content.Context;

import com.solbevo.nativeplugin.ble.BleConfig;

/**
 * 大包设备（设备类型1）：连接前请求 512 字节的 MTU，其余同 BleHandler
 */
public class PluginHandler extends BleHandler {

    public PluginHandler(Context context) {
        super(context);
    }

    @Override
    void connectDevice(String address, LockCallback callback) {
        BleConfig.setMtu(512);
        super.connectDevice(address, callback);
    }
}
