/*
 * Channel for a single address. Incoming bytes reach the listener on the scheduler thread, and
 * outgoing bytes go to the LockListener tagged with this address.
 */
package com.ut.unilink.cloudLock.transport;

import com.ut.unilink.cloudLock.LockListener;

/**
 * 单个设备地址的通信通道
 */

public class DeviceLink extends BaseTransport {
    private LockListener connectionListener;
    private String address;

    public DeviceLink(String address, LockListener connectionListener) {
        this.address = address;
        this.connectionListener = connectionListener;
    }

    @Override
    public void onReceive(final byte[] data) {
        // Once the transport is closed, submitting would be rejected, so late data is dropped.
        if (scheduler.isShutdown()) {
            // 回收前的未完成回调不响应数据
            return;
        }
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onData(data);
                }
            }
        });
    }

    @Override
    public void write(byte[] data) {
        if (connectionListener != null) {
            connectionListener.onWrite(address, data);
        }
    }
}
