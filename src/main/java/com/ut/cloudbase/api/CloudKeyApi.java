/*
 * Wraps CloudLockManager so callers can read and write a lock's keys, permissions, unlock limits
 * and records without knowing which command set the lock speaks. The choice is made once in the
 * constructor from the lock type. Every method then forwards its arguments unchanged to either the
 * paged or the plain manager call. Each call needs the lock's Bluetooth address, encryption type
 * and key, as AuthRecord carries them, and results come back only through the given
 * ResultCallback.
 */
package com.ut.cloudbase.api;

import android.content.Context;

import com.ut.cloudbase.util.LockTypeUtil;
import com.ut.unilink.CloudLockManager;
import com.ut.unilink.cloudLock.ResultCallback;
import com.ut.unilink.cloudLock.protocol.data.KeyEntry;
import com.ut.unilink.cloudLock.protocol.data.KeyInfo;
import com.ut.unilink.cloudLock.protocol.data.RecordItem;
import com.ut.unilink.cloudLock.protocol.data.UnlockLimitInfo;

import java.util.List;

/**
 * 按锁类型选择读取钥匙数据的指令：玻璃锁系列用分页指令，其它锁用普通指令
 */
public class CloudKeyApi {
    private CloudLockManager lockManager;
    /**
     * Fixed at construction; no method changes it, so a different lock type needs a new
     * CloudKeyApi.
     */
    private boolean paged;

    public CloudKeyApi(Context context, int lockType) {
        this.lockManager = CloudLockManager.getInstance(context);
        this.paged = LockTypeUtil.isGlassFamily(lockType);
    }

    /**
     * 读取一页钥匙权限
     */
    public void queryAuth(String mac, int encryptType, String encryptKey, int page, ResultCallback<List<RecordItem>> callback) {
        // Glass-family locks take the paged command and all others the plain one, both with the
        // same page argument.
        if (paged) {
            lockManager.fetchKeyListPaged(mac, encryptType, encryptKey, page, callback);
        } else {
            lockManager.fetchKeyList(mac, encryptType, encryptKey, page, callback);
        }
    }

    /**
     * 读取一页钥匙(keyIds 为 null)或指定的钥匙
     */
    public void readKeyInfo(String mac, int encryptType, String encryptKey, int page, int[] keyIds, ResultCallback<List<KeyInfo>> callback) {
        // The boolean passed on is true only when keyIds is null, so a null array asks for the
        // page and a non-null one, e.g. {3, 7}, for those keys; both branches pass the same
        // arguments.
        if (paged) {
            lockManager.fetchKeyInfosPaged(mac, encryptType, encryptKey, keyIds == null, page, keyIds, callback);
        } else {
            lockManager.fetchKeyInfos(mac, encryptType, encryptKey, keyIds == null, page, keyIds, callback);
        }
    }

    /**
     * 读取权限的开锁次数限制与已用次数
     */
    public void readAuthFlags(String mac, int encryptType, String encryptKey, int page, ResultCallback<List<UnlockLimitInfo>> callback) {
        if (paged) {
            lockManager.fetchUnlockLimitsPaged(mac, encryptType, encryptKey, page, callback);
        } else {
            // The plain command takes no page, so page is ignored for locks outside the glass
            // family.
            lockManager.fetchUnlockLimits(mac, encryptType, encryptKey, callback);
        }
    }

    /**
     * 读取开锁记录；普通指令的页号即读取条数，超过40时以 -4 结束
     */
    public void readOpenRecord(String mac, int encryptType, String encryptKey, int page, ResultCallback<List<KeyEntry>> callback) {
        if (paged) {
            lockManager.fetchRecordsPaged(mac, encryptType, encryptKey, page, callback);
        } else {
            lockManager.fetchRecords(mac, encryptType, encryptKey, page, callback);
        }
    }

    /**
     * 下发一条钥匙权限，回调锁返回的权限数
     */
    public void requestKeyAuth(String mac, int encryptType, String encryptKey, RecordItem record, ResultCallback<Integer> callback) {
        if (paged) {
            lockManager.addKeyAlt(mac, encryptType, encryptKey, record, callback);
        } else {
            lockManager.addKey(mac, encryptType, encryptKey, record, callback);
        }
    }

    /**
     * 下发一组钥匙信息(冻结、解冻)
     */
    public void sendKeysBatch(String mac, int encryptType, String encryptKey, List<KeyInfo> keys, int mode, int group, ResultCallback<Void> callback) {
        // mode and group pass through unchanged to sendKeyList or sendKeysBatch; this class checks
        // neither value.
        if (paged) {
            lockManager.sendKeyList(mac, encryptType, encryptKey, keys, mode, group, callback);
        } else {
            lockManager.sendKeysBatch(mac, encryptType, encryptKey, keys, mode, group, callback);
        }
    }

    /**
     * 删除锁上的一把钥匙
     */
    public void deleteKey(String mac, int encryptType, String encryptKey, int keyId, ResultCallback<Void> callback) {
        if (paged) {
            lockManager.deleteKeyAlt(mac, encryptType, encryptKey, keyId, callback);
        } else {
            lockManager.deleteKey(mac, encryptType, encryptKey, keyId, callback);
        }
    }
}
