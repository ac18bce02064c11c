/*
 * Callback that receives an integer reason when a connection closes.
 */
package com.ut.unilink.cloudLock;

/**
 * 关闭回调
 */

public interface CloseCallback {
    void onClose(int reason);
}
