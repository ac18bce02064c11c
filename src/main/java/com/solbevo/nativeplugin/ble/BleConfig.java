/*
 * A process-wide static MTU setting. Above the default of 20, each new connection requests this
 * size plus 3.
 */
package com.solbevo.nativeplugin.ble;

/**
 * BLE 全局设置：连接后请求的 MTU（数据长度，不含3字节 ATT 头）
 */
public class BleConfig {
    public static final int DEFAULT_MTU = 20;

    private static int mtu = DEFAULT_MTU;

    public static void setMtu(int size) {
        mtu = size;
    }

    public static int getMtu() {
        return mtu;
    }
}
