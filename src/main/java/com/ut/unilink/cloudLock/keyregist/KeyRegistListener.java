/*
 * Reports a key registration outcome: key type, status, keyId and keyInId.
 */
package com.ut.unilink.cloudLock.keyregist;

import com.ut.unilink.persisant.ConstParams;

/**
 * 密钥注册回调
 */

public interface KeyRegistListener {
    void onKeyRegist(ConstParams.KeyRegistType keyType, int keyRegistStatus,int keyId,int keyInId);
}
