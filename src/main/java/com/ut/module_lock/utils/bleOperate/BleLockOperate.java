/*
 * Adds lock data operations on top of the scan and connect flow, each a thin call into the shared
 * client. The request helpers pick the paged or alternate client method when
 * LockTypeUtil.isGlassOrDingLock(deviceType) is true and the plain one otherwise, so setDeviceType
 * belongs before any request. The query, sync and send methods wrap these helpers in
 * ResultCallbacks that forward to one of three listeners: RecordListener for queries and time
 * sync, UpdateListener for batch key updates, and OperateCallback for adding a permission record.
 * Each listener field is read when the result arrives, and a null listener drops the result.
 */
package com.ut.module_lock.utils.bleOperate;

import android.content.Context;

import com.ut.database.util.LockTypeUtil;
import com.ut.unilink.cloudLock.ResultCallback;
import com.ut.unilink.cloudLock.protocol.data.KeyEntry;
import com.ut.unilink.cloudLock.protocol.data.KeyInfo;
import com.ut.unilink.cloudLock.protocol.data.RecordItem;
import com.ut.unilink.cloudLock.protocol.data.UnlockLimitInfo;

import java.util.List;

public class BleLockOperate extends BleDeviceManager {
    /**
     * Stays 0 until setDeviceType is called. Every helper reads it at call time, so a change
     * affects only requests made afterwards.
     */
    private int deviceType;
    /**
     * Receives every query result and the syncTime result.
     */
    private RecordListener operateListener = null;
    /**
     * Receives only addPermissionRecord results.
     */
    private OperateCallback permissionRecordListener = null;
    /**
     * Receives only sendKeyInfos results.
     */
    private UpdateListener updateListener = null;
    public BleLockOperate(Context context) {
        super(context);
    }

    private void requestUnlockLimits(String address, int deviceId, String deviceData, int offset, ResultCallback<List<UnlockLimitInfo>> callback) {
        if (LockTypeUtil.isGlassOrDingLock(deviceType)) {
            bleClient.fetchUnlockLimitsPaged(address, deviceId, deviceData, offset, callback);
        } else {
            // The non-paged call takes no offset, so offset matters only when isGlassOrDingLock is
            // true.
            bleClient.fetchUnlockLimits(address, deviceId, deviceData, callback);
        }
    }

    private void requestKeyInfos(String address, int deviceId, String deviceData, boolean record, int status, int[] indices, ResultCallback<List<KeyInfo>> callback) {
        if (LockTypeUtil.isGlassOrDingLock(deviceType)) {
            bleClient.fetchKeyInfosPaged(address, deviceId, deviceData, true, status, indices, callback);
        }else{
            bleClient.fetchKeyInfos(address, deviceId, deviceData, true, status, indices, callback);
        }
    }

    private void requestOpenRecords(String address, int deviceId, String deviceData, int offset, ResultCallback<List<KeyEntry>> callback) {
        if (LockTypeUtil.isGlassOrDingLock(deviceType)) {
            bleClient.fetchRecordsPaged(address, deviceId, deviceData, offset, callback);
        }else{
            // Unlike the other non-paged helpers, this branch also forwards offset.
            bleClient.fetchRecords(address, deviceId, deviceData, offset, callback);
        }
    }

    /**
     * Public variant that takes the caller's own callback; addPermissionRecord wraps it with
     * OperateCallback delivery.
     */
    public void sendOperation(String address, int deviceId, String deviceData, RecordItem record, ResultCallback<Integer> callback) {
        if (LockTypeUtil.isGlassOrDingLock(deviceType)) {
            bleClient.addKeyAlt(address, deviceId, deviceData, record, callback);
        } else {
            bleClient.addKey(address, deviceId, deviceData, record, callback);
        }
    }

    /**
     * Public variant with a caller-supplied callback; queryPermissionRecords wraps it for
     * RecordListener delivery.
     */
    public void requestPermissionRecords(String address, int deviceId, String deviceData, int offset, ResultCallback<List<RecordItem>> callback) {
        if (LockTypeUtil.isGlassOrDingLock(deviceType)) {
            bleClient.fetchKeyListPaged(address, deviceId, deviceData, offset, callback);
        } else {
            bleClient.fetchKeyList(address, deviceId, deviceData, offset, callback);
        }
    }

    /**
     * mode and group go straight to the client for both lock types; no check is made here.
     */
    public void sendBatchOperation(String address, int deviceId, String deviceData, List<KeyInfo> keys, int mode, int group, ResultCallback<Void> callback) {
        if (LockTypeUtil.isGlassOrDingLock(deviceType)) {
            bleClient.sendKeyList(address, deviceId, deviceData, keys, mode, group, callback);
        } else {
            bleClient.sendKeysBatch(address, deviceId, deviceData, keys, mode, group, callback);
        }
    }

    /**
     * Loads the key permission records (RecordItem lists); errors go to onPermissionRecordsError.
     */
    public void queryPermissionRecords(String address, int deviceId, String deviceData, int offset) {
        requestPermissionRecords(address, deviceId, deviceData, offset, new ResultCallback<List<RecordItem>>() {
            @Override
            public void onError(int code, String msg) {
                // Reads the listener field at callback time; if the listener was changed
                // meanwhile, the newer one receives the result.
                if (operateListener != null)
                    operateListener.onPermissionRecordsError(code, msg);
            }

            @Override
            public void onSuccess(List<RecordItem> result) {
                if (operateListener != null)
                    operateListener.onPermissionRecordsLoaded(result);
            }
        });
    }

    /**
     * UnlockLimitInfo lists arrive through onUnlockLimitsLoaded, while errors go to
     * onUnlockLimitsError.
     */
    public void queryUnlockLimits(String address, int deviceId, String deviceData, int offset) {
        requestUnlockLimits(address, deviceId, deviceData, offset, new ResultCallback<List<UnlockLimitInfo>>() {
            @Override
            public void onError(int code, String msg) {
                if (operateListener != null)
                    operateListener.onUnlockLimitsError(code, msg);
            }

            @Override
            public void onSuccess(List<UnlockLimitInfo> result) {
                if (operateListener != null)
                    operateListener.onUnlockLimitsLoaded(result);
            }
        });
    }

    /**
     * KeyInfo results go to onKeyInfosLoaded, while errors go to onKeyInfosError.
     */
    public void queryKeyInfos(String address, int deviceId, String deviceData, boolean record, int status, int[] indices) {
        // status and indices go to the helper unchanged.
        requestKeyInfos(address, deviceId, deviceData, record, status, indices, new ResultCallback<List<KeyInfo>>() {
            @Override
            public void onError(int code, String msg) {
                if (operateListener != null)
                    operateListener.onKeyInfosError(code, msg);
            }

            @Override
            public void onSuccess(List<KeyInfo> result) {
                if (operateListener != null)
                    operateListener.onKeyInfosLoaded(result);
            }
        });
    }

    /**
     * KeyEntry lists (the open records) are delivered through the open record callbacks.
     */
    public void queryOpenRecords(String address, int deviceId, String deviceData, int offset) {
        // offset reaches the client for both lock types.
        requestOpenRecords(address, deviceId, deviceData, offset, new ResultCallback<List<KeyEntry>>() {
            @Override
            public void onError(int code, String msg) {
                if (operateListener != null)
                    operateListener.onOpenRecordsError(code, msg);
            }
            @Override
            public void onSuccess(List<KeyEntry> result) {
                if (operateListener != null)
                    operateListener.onOpenRecordsLoaded(result);
            }
        });
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    public void setOperateListener(RecordListener listener) {
        this.operateListener = listener;
    }

    public void setPermissionRecordListener(OperateCallback listener) {
        this.permissionRecordListener = listener;
    }

    public void setDeviceType(int type) {
        this.deviceType = type;
    }

    /**
     * Success is reported through onTimeSynced.
     */
    public void syncTime(String address, int deviceId, String deviceData, long timestamp) {
        // The same client call is used for every lock type; deviceType is not consulted. Failures
        // go to onTimeError.
        bleClient.setTime(address, deviceId, deviceData, timestamp, new ResultCallback<Void>() {
            @Override
            public void onError(int code, String msg) {
                if (operateListener != null)
                    operateListener.onTimeError(code, msg);
            }

            @Override
            public void onSuccess(Void result) {
                if (operateListener != null)
                    operateListener.onTimeSynced();
            }
        });
    }

    /**
     * Reports to UpdateListener rather than RecordListener, so results appear only after
     * setUpdateListener.
     */
    public void sendKeyInfos(String address, int deviceId, String deviceData, List<KeyInfo> keys, int mode, int group) {
        sendBatchOperation(address, deviceId, deviceData, keys, mode, group, new ResultCallback<Void>() {
            @Override
            public void onError(int code, String msg) {
                if (updateListener != null)
                    updateListener.onUpdateError(code, msg);
            }

            @Override
            public void onSuccess(Void result) {
                if (updateListener != null)
                    updateListener.onUpdateSuccess();
            }
        });
    }

    /**
     * The Integer result is unboxed into onAuthAdded(int); a null result would throw there.
     */
    public void addPermissionRecord(String address, int deviceId, String deviceData, RecordItem record) {
        // Types where isGlassOrDingLock is true use the alternate add call, through sendOperation.
        sendOperation(address, deviceId, deviceData, record, new ResultCallback<Integer>() {
            @Override
            public void onError(int code, String msg) {
                if (permissionRecordListener != null)
                    permissionRecordListener.onError(code, msg);
            }

            @Override
            public void onSuccess(Integer result) {
                if (permissionRecordListener != null)
                    permissionRecordListener.onAuthAdded(result);
            }
        });
    }

    /**
     * Holds one loaded/error pair per query method above, plus onTimeSynced/onTimeError for
     * syncTime. Each wrapper forwards a client success to the loaded method and a client error to
     * the matching error method.
     */
    public interface RecordListener {
        void onPermissionRecordsError(int code, String message);

        void onKeyInfosLoaded(List<KeyInfo> result);

        void onKeyInfosError(int code, String message);

        void onPermissionRecordsLoaded(List<RecordItem> result);

        void onUnlockLimitsError(int code, String message);

        void onUnlockLimitsLoaded(List<UnlockLimitInfo> result);

        void onOpenRecordsError(int code, String message);

        void onOpenRecordsLoaded(List<KeyEntry> result);

        void onTimeError(int code, String message);

        void onTimeSynced();

    }

    public interface UpdateListener {
        void onUpdateSuccess();

        void onUpdateError(int code, String message);
    }

    public interface OperateCallback {
        void onAuthAdded(int authId);
        void onError(int code, String msg);
    }
}
