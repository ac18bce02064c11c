package com.ut.unilink.cloudLock.event.listener;

import com.ut.unilink.cloudLock.PacketCallback;

/**
 * 锁主动上报的事件（同步包）监听
 */
public interface LockEventListener extends PacketCallback {
}
