package com.ut.unilink.cloudLock;

/**
 * 门锁扫描回调
 */
public interface LockScanCallback extends DeviceScanCallback {
}
