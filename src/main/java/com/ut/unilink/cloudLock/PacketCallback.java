/*
 * Receives the parsed ElectBase of each sync packet for one address.
 */
package com.ut.unilink.cloudLock;

import com.ut.unilink.cloudLock.protocol.data.ElectBase;

/**
 * 接口数据监听
 */
public interface PacketCallback {
    void onPacket(ElectBase receiver);
}
