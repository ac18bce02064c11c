package com.ut.unilink.cloudLock;

/**
 * 连接通知，连接建立时以 TextListener 回报设备地址
 */
public interface ConnectionNotifier extends LockListener {
}
