/*
 * Reads an electronic lock's device keys, their authorizations, unlock limits and open records
 * over Bluetooth, merges them with the key list held on the server, and stores the result both
 * locally and on the server. Control runs as a callback chain: loadLock fetches the server keys,
 * connectLock scans or reuses a connection, and onConnectSuccess writes the server's time to the
 * lock. Paged reads then follow in order: keys, permission records, unlock limits and open
 * records, each started from the previous callback. The two key lists are static, so every
 * instance of this view model shares them, and each page counter advances right after its request
 * is sent. When the public loading flag is true, the chain stops after the keys so the per-type
 * key limit can be checked and the add-key page opened.
 */
package com.ut.module_lock.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.api.ApiManager;
import com.google.gson.Gson;
import com.ut.database.database.DatabaseManager;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.DeviceKeyAuth;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.database.entity.Record;
import com.ut.database.repository.DeviceKeyRepository;
import com.ut.database.repository.LockKeyRepository;
import com.ut.database.util.LockTypeUtil;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.utils.DateUtils;
import com.ut.module_lock.utils.bleOperate.BleDeviceManager;
import com.ut.module_lock.utils.bleOperate.BleLockOperate;
import com.ut.module_lock.utils.helper.LogUtils;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.unilink.cloudLock.ScanDevice;
import com.ut.unilink.cloudLock.protocol.data.KeyEntry;
import com.ut.unilink.cloudLock.protocol.data.KeyInfo;
import com.ut.unilink.cloudLock.protocol.data.RecordItem;
import com.ut.unilink.cloudLock.protocol.data.UnlockLimitInfo;
import com.ut.unilink.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 一类key
 */

public class DeviceKeyViewModel extends LockBaseViewModel implements BleDeviceManager.ConnectionListener, BleLockOperate.RecordListener {

    /**
     * Lock being read; set by loadLock and dereferenced by most methods and callbacks, so loadLock
     * must run before connectLock or any Bluetooth callback.
     */
    private LockKey lockKey;
    private int lockType;//用于记录添加类型进入添加设备key
    private String keyTypeName;//用于记录添加类型进入添加设备key
    /**
     * This view model registers itself as both the connection listener and the record listener of
     * this operator, so all the on... callbacks below come from it.
     */
    public BleLockOperate bleManager;
    /**
     * Silences the connect-failed, ble-not-found and load-success toasts and the scanning state;
     * the load-failed toasts still post.
     */
    private boolean quiet;//为true时不显示提示

    /**
     * getValue() is unboxed in several branches, so this must hold a value before any callback;
     * loadLock sets it. This class only ever sets it to false; when it is true, key reading ends
     * in checkDeviceKeyLimit instead of going on to permission records.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Authorizations gathered across permission-record pages; cleared when an auth load starts and
     * given unlock counts in onUnlockLimitsLoaded.
     */
    private List<DeviceKeyAuth> keyAuths = new ArrayList<>();
    /**
     * Keys as read from the lock, or from the server before a read; static, so shared by every
     * instance. Cleared when the first key page arrives and when loadAllDeviceKeys runs.
     */
    private static List<DeviceKey> allDeviceKeys = new ArrayList<>();
    /**
     * Used as the name source in saveDeviceKeys; while empty, refreshDeviceKeys fetches the server
     * list again before uploading.
     */
    private static List<DeviceKey> deviceKeyBase = new ArrayList<>();//保存在服务器上的key
    /**
     * Values posted: 0 while scanning, 2 once connected, 3 when open records finish, and 1 on
     * connect failure, scan error or disconnect.
     */
    private MutableLiveData<Integer> loadState = new MutableLiveData<>();
    /**
     * Set in onCleared; each loaded-callback returns early when it is true, so no further page is
     * requested.
     */
    public boolean destroyed;//页面是否销毁

    /**
     * Each counter holds the next page to request and is incremented right after the request, so
     * inside a loaded-callback it is one past the page just received.
     */
    private int recordPage = 1;//记录页标
    private int authPage = 1;//权限页标
    private int keyPage = 1;
    private int keyIndexPage = 1;
    /**
     * Starts at 1 and counts -101 scan errors; onScanError shows the cycle.
     */
    private int scanFailCount = 1;

    /**
     * Open records built from the lock's entries; uploaded by uploadRecords and saved to the
     * database in finishRecordLoad.
     */
    private List<Record> records = new ArrayList<>();

    /**
     * Wires this view model into a new BleLockOperate for both connection and record callbacks.
     */
    public DeviceKeyViewModel(Application application) {
        super(application);
        bleManager = new BleLockOperate(application);
        bleManager.setListener(this);
        bleManager.setOperateListener(this);
    }

    /**
     * Requests permission records for authPage, then advances it; the reply arrives in
     * onPermissionRecordsLoaded or onPermissionRecordsError.
     */
    private void loadAuthPage() {
        bleManager.queryPermissionRecords(lockKey.getMac(), lockKey.getEncryptType(),
                lockKey.getEncryptKey(), authPage++);
    }

    /**
     * 保存key，key名称取自传入的列表
     *
     * @param serverKeys 提供名称的key
     */
    private void saveDeviceKeys(List<DeviceKey> serverKeys) {
        // Copies names from matching server keys onto the lock-read keys, matched through
        // DeviceKey equality by contains and indexOf; with a null or empty list the keys keep the
        // names built from resources.
        if (serverKeys != null && serverKeys.size() > 0) {
            for (DeviceKey deviceKey : allDeviceKeys) {
                if (serverKeys.contains(deviceKey)) {
                    DeviceKey key = serverKeys.get(serverKeys.indexOf(deviceKey));
                    deviceKey.setName(key.getName());
                }
            }
        }
        // Every stored row for this lock id is deleted before allDeviceKeys is inserted, so stored
        // keys the lock no longer reports are dropped.
        DeviceKeyRepository.getInstance().deleteByLockId(Long
                .parseLong(lockKey.getId()));
        DeviceKeyRepository.getInstance().insertList(allDeviceKeys);
        LogUtils.logMessage("====mm:" + allDeviceKeys.toString());
    }

    /**
     * Uploads allDeviceKeys to the server and, if that succeeds, the collected open records; it
     * may be called from executor as well as from callbacks.
     */
    private void refreshDeviceKeys() {
        // With server keys already known, upload directly; otherwise fetch them first so
        // saveDeviceKeys can restore their names before the upload.
        if (deviceKeyBase.size() != 0) {
            //已经加载有了密钥
            Logger.info("id=" + lockKey.getId() + "   mAllDeviceKeyBase=" + new Gson().toJson(allDeviceKeys));
            Disposable disposable = ApiManager.initInnerLock(lockKey.getId(),

                    allDeviceKeys)

                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(results -> {
                        // Records are sent only after the key upload reports success.
                        if (results.isSuccess()) {
                            uploadRecords();
                        }
                    }, new NetworkErrorHandler() {
                        @Override
                        public void accept(Throwable throwable) {
                        }
                    });
            disposables.add(disposable);
        } else {

            // Type 0 requests the same list that loadAllDeviceKeys fetches.
            Disposable disposable = ApiManager.getListByType(0, lockKey.getId())
                    .observeOn(Schedulers.single()).subscribeOn(Schedulers.single()).flatMap(results -> {
                        if (results.isSuccess()) {
                            List<DeviceKey> serverKeys = results.getData();
                            deviceKeyBase.addAll(serverKeys);
                            saveDeviceKeys(serverKeys);
                            return ApiManager.initInnerLock(lockKey.getId(), allDeviceKeys);
                        }
                        return null;
                    }).subscribe(returns -> {
                        if (returns.isSuccess()) {
                            uploadRecords();
                        }
                    }, new NetworkErrorHandler() {
                        @Override
                        public void accept(Throwable throwable) {
                        }
                    });
            disposables.add(disposable);
        }
    }

    /**
     * No request is made when no records were collected.
     */
    private void uploadRecords() {
        if (records.size() <= 0) {
            return;
        }
        Disposable disposable = ApiManager.insertInnerLockLog(records)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(returns -> returns.isSuccess(), new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
        disposables.add(disposable);

    }

    /**
     * Requests one page of open records and advances recordPage; replies arrive in
     * onOpenRecordsLoaded or onOpenRecordsError.
     */
    private void readRecordPage() {
        bleManager.queryOpenRecords(lockKey.getMac(), lockKey.getEncryptType()

                , lockKey.getEncryptKey(), recordPage++);
    }

    /**
     * Turns one page of lock key entries into DeviceKey rows appended to allDeviceKeys; it does
     * not clear the list, which onKeyInfosLoaded does on the first page.
     */
    private void buildDeviceKeys(List<KeyInfo> keyInfos) {
        for (int i = 0; i < keyInfos.size(); i++) {
            KeyInfo keyInfo = keyInfos.get(i);
            // The first argument is the entry's position within this page, so it restarts at 0 on
            // every page; the name starts empty and is filled just below.
            DeviceKey deviceKey = new DeviceKey(i, keyInfo.getId(), "", keyInfo.getKeyType(), keyInfo
                    .getFlags(), keyInfo.getCount());

            // Glass or ding locks take names from the HD name array together with the entry count
            // and set the admin flag from isManage; other locks use the general type name array.
            if (LockTypeUtil.isGlassOrDingLock(lockKey.getType())) {
                deviceKey.initHdName(getContext().getResources().getStringArray(R.array
                        .deviceKeyeName_HD), keyInfos.get(i).getCount());
                deviceKey.setIsAdmin(deviceKey.isManage() ? 1 : 0);
            } else {
                deviceKey.initName(getContext().getResources().getStringArray(R.array.deviceTypeName));
            }

            deviceKey.setIsAuthKey(keyInfo.isAuthorized() ? 1 : 0);
            deviceKey.setLockID(Long.valueOf(lockKey.getId()));
            // Only frozen entries get a status here; others keep the constructor's value.
            if (keyInfo.isFrozen()) {
                deviceKey.setKeyStatus(EnumCollection.DeviceKeyStatus.FROZEN.ordinal());
            }

            allDeviceKeys.add(deviceKey);
        }
    }

    /**
     * Builds one Record for each open entry whose key id and type match a key in allDeviceKeys;
     * entries with no matching key are skipped.
     */
    private void buildRecords(List<KeyEntry> loadedRecords, long userId) {
        for (KeyEntry item : loadedRecords) {
            DeviceKey key = findKeyByIdAndType(item.getKeyId(), item.getKeyType());
            if (key == null) {
                continue;
            }
            Record record = new Record();
            record.setCreateTime(item.getTime());
            record.setUserId(userId);
            // The format string is filled with the key's name and the entry at index keyType of
            // the deviceTypeName array.
            record.setDescription(String.format(getContext().getString(R
                            .string.lock_device_key_record_description),
                    key.getName(), getContext().getResources().getStringArray(R.array
                            .deviceTypeName)[key.getKeyType()]));
            record.setLockId(Long.parseLong(lockKey.getId()));
            record.setTime(DateUtils.formatTimeWithSeconds(item.getTime()));
            // Record types are the key type plus 2, so a key of type 0 yields record type 2 and
            // type 1 yields 3.
            record.setType(key.getKeyType() + 2);
            record.setOpenLockType(key.getKeyType() + 2);
            record.setKeyId(key.getRecordKeyId());
            records.add(record);
        }
    }

    /**
     * Below the limit it opens the add-key page with the lock type and lock key; at or above the
     * limit it posts the limit message instead.
     */
    private void checkKeyLimit(List<DeviceKey> checkList, int limit) {

        if (checkList.size() < limit) {

            ARouter.getInstance().build("/lock/deviceKeyAdd")
                    .withInt("lock_type", lockType)
                    .withParcelable("extra_lock_key", lockKey)
                    .navigation();

        } else {
            // A limit of 300 posts the plain message; any other limit prefixes it with
            // keyTypeName, for example when 6 password keys meet a limit of 6.
            if (limit == 300) {
                getErrorMessage().postValue(getContext().getString(com.ut.module_lock.R.string
                        .lock_device_limit));
            } else {
                getErrorMessage().postValue(keyTypeName + getContext().getString(R.string
                        .lock_device_limit));
            }

        }
    }

    /**
     * Reached after the last key page. Normally it restarts permission-record reading from page 1
     * with an empty auth list; when loading is true it checks the key limit instead and reads
     * nothing more.
     */
    private void startAuthLoad() {
        if (!loading.getValue()) {
            authPage = 1;
            keyAuths.clear();
            loadAuthPage();
        } else {
            checkDeviceKeyLimit();
        }
    }

    /**
     * Ends the read chain: shows the success toast outside the add-key flow, or checks the limit
     * and clears loading inside it, then posts 3, uploads keys and records, and stores the new
     * records.
     */
    private void finishRecordLoad() {
        if (!loading.getValue()) {
            if (!quiet) {
                toastMessage.postValue(getContext().getString(com.ut.module_lock
                        .R.string.lock_device_key_load_success));
            }
        } else {
            checkDeviceKeyLimit();
            loading.setValue(false);
        }
        getLoadingState().postValue(false);
        Logger.info("mRecordList  size()=" + records.size());
        loadState.postValue(3);
        refreshDeviceKeys();

        //只保存数据库中还没有的记录
        executor.execute(() -> {
            // A copy is filtered so the records list itself, which uploadRecords sends, is not
            // shrunk.
            List<Record> addList = new ArrayList<>();
            addList.addAll(records);
            List<Record> currentList = DatabaseManager.getInstance().
                    getRecordDao().getRecordsByLockIdSync(Long.parseLong(lockKey.getId
                            ()));
            if (currentList != null && currentList.size() > 0) {
                // Drops records already stored for this lock, compared by Record equality, so
                // reloading does not insert duplicates.
                addList.removeAll(currentList);
            }
            DatabaseManager.getInstance().
                    getRecordDao().insertAll(addList);
        });
    }

    /**
     * Returns the first key with this id regardless of type, or null.
     */
    private DeviceKey findKeyById(int keyId) {
        for (DeviceKey key : allDeviceKeys) {
            if (key.getKeyID() == keyId) {
                return key;
            }
        }
        return null;
    }

    /**
     * Returns the first key matching both id and type, or null; used to tie open entries to keys.
     */
    private DeviceKey findKeyByIdAndType(int id, int type) {
        for (DeviceKey key : allDeviceKeys) {
            if (key.getKeyID() == id && key.getKeyType() == type) {
                return key;
            }
        }
        return null;
    }

    /**
     * Requests one page of unlock limits; keyIndexPage is reset to 1 in onPermissionRecordsLoaded
     * before the first request.
     */
    private void readKeyIndex() {
        bleManager.queryUnlockLimits(lockKey.getMac(), lockKey.getEncryptType
                        (),
                lockKey.getEncryptKey(), keyIndexPage++);
    }

    /**
     * Requests one page of key infos and advances keyPage; the reply arrives in onKeyInfosLoaded
     * or onKeyInfosError.
     */
    private void readDeviceKeys() {
        bleManager.queryKeyInfos(lockKey.getMac(), lockKey.getEncryptType(),
                lockKey.getEncryptKey(), true, keyPage++, null);
    }

    //--------------------------------bieManager callback-overwrite startion-------------------------------------------------

    @Override
    public void onTimeSynced() {
        // Once the lock clock is set, key reading always starts again from page 1.
        keyPage = 1;
        readDeviceKeys();
    }

    /**
     * Clears both shared lists and refills them with the server's keys for this lock on the single
     * scheduler; a non-empty result also replaces the stored rows.
     */
    public void loadAllDeviceKeys() {
        deviceKeyBase.clear();
        allDeviceKeys.clear();
        Disposable disposable = ApiManager.getListByType(0, lockKey.getId())
                .observeOn(Schedulers.single())
                .subscribeOn(Schedulers.single())
                .subscribe(results -> {
                    if (results.isSuccess()) {
                        deviceKeyBase.addAll(results.getData());
                        allDeviceKeys.addAll(results.getData());
                        // An empty server list leaves the stored keys as they were.
                        if (deviceKeyBase.size() > 0) {
                            DeviceKeyRepository.getInstance().deleteByLockId(Long
                                    .parseLong(lockKey.getId()));
                            DeviceKeyRepository.getInstance().insertList(deviceKeyBase);
                        }
                    }
                }, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
        disposables.add(disposable);
    }


    @Override
    public void onOpenRecordsError(int errorcode, String errorMsg) {

        Logger.debug("===== onReadRecordFailed:errorcode=" + errorcode +
                "errorMsg=" + errorMsg);
        LogUtils.logMessage("i:" + errorcode + " msg:" +
                errorMsg);
        // Error code -4 is treated as the end of the open records rather than a failure, so loading
        // completes normally.
        if (errorcode == -4) {
            finishRecordLoad();
            return;
        }
        // Any other code fails the whole load: loading is cleared, the failure toast posts and the
        // code goes to handleKeyErrorCode.
        if (loading.getValue()) {
            loading.setValue(false);
        }
        getLoadingState().postValue(false);
        toastMessage.postValue(getContext().getString(com.ut.module_lock.R.string
                .lock_device_key_load_failed));
        handleKeyErrorCode(errorcode);
    }

    /**
     * Fails the load: clears loading, disconnects from the lock and passes the code to
     * handleKeyErrorCode.
     */
    @Override
    public void onPermissionRecordsError(int errorcode, String errorMsg) {
        if (loading.getValue()) {
            loading.setValue(false);
        }
        getLoadingState().postValue(false);
        bleManager.disconnect(lockKey.getMac());
        toastMessage.postValue(getContext().getString(com.ut.module_lock.R
                .string.lock_device_key_load_failed));
        handleKeyErrorCode(errorcode);
    }

    /**
     * Connects to the reported device with the lock's encryption type and key.
     */
    @Override
    public void onDeviceFound(ScanDevice device) {
        bleManager.connect(device, lockKey.getEncryptType(), lockKey
                .getEncryptKey());
        Logger.debug("===== onScanSuccess:" + device
                .toString
                        ());
    }

    /**
     * Posts 1 and, unless quiet, the connect-failed toast; the error code is only logged.
     */
    @Override
    public void onConnectError(int errorcode, String errorMsg) {
        LogUtils.logMessage("onConnectFailed errorcode:" +
                errorcode + " msg:" + errorMsg);
        if (loading.getValue()) {
            loading.setValue(false);
        }
        getLoadingState().postValue(false);
        if (!quiet) {
            toastMessage.postValue(getContext().getString(com.ut.module_lock
                    .R.string.lock_device_key_connect_failed));
        }
        loadState.postValue(1);
    }

    /**
     * Stops before any auth or record read; keys from earlier pages stay in allDeviceKeys.
     */
    @Override
    public void onKeyInfosError(int errorcode, String errorMsg) {
        Logger.debug("===== onReadKeyInfoFailed:code=" + errorcode + "msg" +
                errorMsg);
        if (loading.getValue()) {
            loading.setValue(false);
        }
        getLoadingState().postValue(false);
        bleManager.disconnect(lockKey
                .getMac());
        toastMessage.postValue(getContext().getString(com.ut.module_lock.R
                .string.lock_device_key_load_failed));
        handleKeyErrorCode(errorcode);
    }

    @Override
    public void onOpenRecordsLoaded(List<KeyEntry> entries) {
        Logger.info(recordPage + "  ReadRecord  size()=" + entries
                .size());
        if (destroyed) return;
        if (entries != null && entries.size() > 0) {
            // The page is built on the single scheduler because it reads the user id from the
            // database; the next-page decision then goes back to the main thread, where loading is
            // set and requests are sent.
            Schedulers.single().scheduleDirect(() -> {
                buildRecords(entries, AppDataBase.getInstance(getContext())
                        .getSmartHomeDao().getUserInfo().getId());
                // destroyed is checked again because onCleared may run while the records are being
                // built.
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    if (destroyed) return;
                    boolean hasNext = true;
                    // A full record page holds 5 entries and reading stops after about 40 pages, so at most
                    // roughly 200 entries are collected before records are finalised.
                    if (recordPage > 40 || entries.size() != 5) {
                        hasNext = false;
                    }
                    if (hasNext) {
                        readRecordPage();
                    } else {
                        finishRecordLoad();
                    }
                });
            });
        } else {
            // A null or empty page ends reading at once.
            finishRecordLoad();
        }
    }

    //--------------------------------bieManager callback-overwrite end-------------------------------------------------

    public LiveData<LockKey> observeLockKey(String lockUuid) {
        // Does not touch lockKey, so it can be used before loadLock.
        return LockKeyRepository.getInstance().getLiveLock(lockUuid);
    }

    /**
     * Sets the key type that checkDeviceKeyLimit counts and the name that prefixes its limit
     * message.
     */
    public void setLockTypeInfo(int lockType, String keyTypeName) {
        this.lockType = lockType;
        this.keyTypeName = keyTypeName;
    }

    /**
     * Must be called first: it gives loading a value for the later getValue() unboxing, sets
     * lockKey, starts the server key fetch and tells bleManager the lock type.
     */
    public void loadLock(LockKey lockKey) {
        loading.setValue(false);
        this.lockKey = lockKey;

        loadAllDeviceKeys();
        //设置门锁类型
        bleManager.setDeviceType(this.lockKey.getType());
    }

    //--------------------------------bieManager callback-overwrite startion-------------------------------------------------

    @Override
    public boolean shouldConnect(ScanDevice scanDevice) {
        // Accepts only the device whose address equals the lock MAC, ignoring case.
        Logger.debug("===== checkScanResult:" + scanDevice.toString());
        return scanDevice.getAddress().equalsIgnoreCase(lockKey.getMac());
    }

    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    @Override
    public void onStatusChanged(int level) {
        Logger.debug("===== onElectric:" + level);
    }

    /**
     * Any disconnect, including one requested after an error, posts 1 and clears loading.
     */
    @Override
    public void onDisconnected() {
        Logger.debug("===== onDisconnect:");
        loadState.postValue(1);
        if (loading.getValue()) {
            loading.setValue(false);
        }
        getLoadingState().postValue(false);
    }

    /**
     * Only shows the loading state, and only when not quiet; no retry is made here.
     */
    @Override
    public void onScanTimeout() {
        LogUtils.logMessage("onStartScan");
        if (!quiet) {
            getLoadingState().postValue(true);
        }
    }

    @Override
    public void onKeyInfosLoaded(List<KeyInfo> keys) {
        if (destroyed) return;
        // keyPage is already one past the page received, so 2 means page 1 has just arrived and
        // the keys from the last pass are dropped.
        if (keyPage == 2) {//读取第一页时清空旧数据
            allDeviceKeys.clear();
        }
        if (keys != null && keys.size() > 0) {
            buildDeviceKeys(keys);

            boolean hasNext = true;
            // Glass or ding locks read 36 keys a page up to page 9 (keyPage 10), at most 324 keys;
            // other locks read 56 a page up to page 2 (keyPage 3), at most 112. A short page ends
            // reading early.
            if (LockTypeUtil.isGlassOrDingLock(lockKey.getType())) {
                if (keyPage > 9 || keys.size() != 36) {
                    hasNext = false;
                }
            } else {
                if (keyPage > 2 || keys.size() != 56) {
                    hasNext = false;
                }
            }
            if (hasNext) {
                readDeviceKeys();
            } else {
                startAuthLoad();
            }
        } else {
            startAuthLoad();
        }
    }

    /**
     * Marks the view model destroyed so pending Bluetooth callbacks stop the chain.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        Logger.debug("===== onCleared:");
        destroyed = true;
    }

    /**
     * 连接锁
     */
    public void connectLock(int delay, Activity activity) {
        // With an existing connection the scan is skipped and the connect-success path runs at
        // once; otherwise 0 is posted and a scan runs for defaultScanDuration, with the connection
        // following through onDeviceFound.
        if (bleManager.isConnected(lockKey.getMac())) {
            bleManager.initConnection(lockKey.getMac());
            //已连接时手动调用连接成功回调
            onConnectSuccess();
        } else {
            loadState.postValue(0);
            bleManager.scan(activity, BleDeviceManager.defaultScanDuration);
            LogUtils.logMessage("to scan");
        }
    }

    /**
     * Fails the load like the other read errors and stops the chain before the open-record stage.
     */
    @Override
    public void onUnlockLimitsError(int errorCode, String reason) {
        if (loading.getValue()) {
            loading.setValue(false);
        }
        getLoadingState().postValue(false);
        bleManager.disconnect(lockKey.getMac());
        toastMessage.postValue(getContext().getString(com.ut.module_lock.R.string
                .lock_device_key_load_failed));
        handleKeyErrorCode(errorCode);
        LogUtils.logMessage("i:" + errorCode + " msg:" + reason);
        // Keys already read are still saved to the server even when an unlock limit read fails.
        refreshDeviceKeys();
    }

    /**
     * Turns one page of permission records into auths; the log line dereferences auths before the
     * null check below.
     */
    @Override
    public void onPermissionRecordsLoaded(List<RecordItem> auths) {
        LogUtils.logMessage(auths.size() + "====onQueryAllAuthSuccess mAllAuthIndex:"
                + authPage);
        if (destroyed) return;
        // Reset on every page so the unlock-limit read always starts at page 1.
        keyIndexPage = 1;
        if (auths != null && auths.size() > 0) {
            for (int i = 0; i < auths.size(); i++) {
                RecordItem item = auths.get(i);
                LogUtils.logMessage("====mm:" + item);
                com.ut.cloudbase.entity.DeviceKeyAuth keyAuth = new com.ut.cloudbase.entity.DeviceKeyAuth(item.getAuthId(),
                        item.getKeyId(), item.getStartTime(), item.getEndTime(), item.getAuthType());
                keyAuth.setWeekList(item.getWeekList());
                keyAuths.add(keyAuth);
            }
            boolean hasNext = true;
            // authPage is one past the received page. Glass or ding locks read 15 a page up to
            // page 20, at most 300 auths; others read 18 a page up to page 4, at most 72. A short
            // or empty page goes straight on to unlock limits.
            if (LockTypeUtil.isGlassOrDingLock(lockKey.getType())) {
                if (authPage > 20 || auths.size() != 15) {
                    hasNext = false;
                }
            } else {

                if (authPage > 4 || auths.size() != 18) {
                    hasNext = false;
                }
            }
            if (hasNext) {
                loadAuthPage();
            } else {
                readKeyIndex();
            }
        } else {
            readKeyIndex();
        }
    }

    /**
     * Every scan error posts 1 and hides loading.
     */
    @Override
    public void onScanError(int errorCode) {
        loadState.postValue(1);
        Logger.debug("===== onScanFaile:" + errorCode);
        getLoadingState().postValue(false);
        // From 1, -101 errors take the count to 2, 3, 4, 5, then 6, which resets it to 0 and posts
        // authResult false; this happens on the 5th error and every 6th after. Even counts show
        // the toast, so it appears on every odd-numbered error when not quiet.
        if (errorCode == -101) {
            scanFailCount++;
            if (scanFailCount == 6) {
                scanFailCount = 0;
                authResult.postValue(false);
            }
            if (scanFailCount % 2 == 0 && !quiet) {
                toastMessage.postValue(getContext().getString(R.string.lock_tip_ble_not_finded));
            }
        } else if (errorCode == -103) {
            authResult.postValue(true);
        }
    }

    /**
     * Adds unlock counts to the auths and attaches each auth to its key. Glass or ding locks fetch
     * another page when exactly 50 limits arrive; otherwise keys are saved and uploaded on
     * executor while open-record reading starts from page 1.
     */
    @Override
    public void onUnlockLimitsLoaded(List<UnlockLimitInfo> limits) {
        if (destroyed) return;
        if (limits != null && limits.size() > 0) {
            for (DeviceKeyAuth keyAuth : keyAuths) {
                for (UnlockLimitInfo authInfo : limits) {
                    LogUtils.logMessage("====mm:" + authInfo);
                    // Matching is by authId; if several limits share one id, the last one wins.
                    if (keyAuth.getAuthId() == authInfo.getAuthId()) {
                        keyAuth.setOpenLockCnt(authInfo.getUnlockLimit());
                        keyAuth.setOpenLockCntUsed(authInfo.getUnlockedCount());
                    }
                }
                // An auth whose key id was not read from the lock stays unattached.
                DeviceKey deviceKey = findKeyById(keyAuth.getKeyID());
                if (deviceKey != null) {
                    deviceKey.setDeviceKeyAuthData(keyAuth);
                }
            }
        }

        if (LockTypeUtil.isGlassOrDingLock(lockKey.getType())) {

            if (limits != null && limits.size() == 50) {
                readKeyIndex();
                return;
            }
        }
        // deviceKeyBase only supplies names here; the rows written are allDeviceKeys.
        executor.execute(() -> {
            saveDeviceKeys(deviceKeyBase);
            refreshDeviceKeys();
        });
        // Reset before the first record request so records from an earlier pass are not carried
        // over.
        recordPage = 1;
        records.clear();
        readRecordPage();
    }

    /**
     * Called for lock errors and, with code 0, when the server time cannot be fetched. If
     * handleKeyErrorCode returns true, the load is abandoned and the lock disconnected; otherwise
     * keys are read even though the time was not synced.
     */
    @Override
    public void onTimeError(int errorcode, String errorMsg) {
        LogUtils.logMessage("onWriteTimeFailed code:" + errorcode + " msg:" +
                errorMsg);
        if (handleKeyErrorCode(errorcode)) {
            bleManager.disconnect(lockKey.getMac());
            if (loading.getValue()) {
                loading.setValue(false);
            }
            toastMessage.postValue(getContext().getString(com.ut.module_lock.R.string
                    .lock_device_key_load_failed));
            return;
        }
        keyPage = 1;
        readDeviceKeys();
    }

    /**
     * Counts keys of the chosen lockType in allDeviceKeys and checks them against a per-type
     * limit: 40 for fingerprints, 6 for passwords, 5 for any other type. With 40 fingerprint keys
     * the message posts; with 39 the add page opens.
     */
    public void checkDeviceKeyLimit() {
        getLoadingState().postValue(false);
        List tempDeviceKeys = new ArrayList<>();
        for (int i = 0; i < allDeviceKeys.size(); i++) {
            if (allDeviceKeys.get(i).getKeyType() == lockType) {
                tempDeviceKeys.add(allDeviceKeys.get(i));
            }
        }

        Logger.debug("checkDevicekeylimit=" + tempDeviceKeys.size());
        if (lockType == EnumCollection.DeviceKeyType.FINGERPRINT.ordinal()) {
            checkKeyLimit(tempDeviceKeys, 40);
        } else if (lockType == EnumCollection.DeviceKeyType.PASSWORD.ordinal()) {
            checkKeyLimit(tempDeviceKeys, 6);
        } else {
            checkKeyLimit(tempDeviceKeys, 5);
        }
    }
    //--------------------------------bieManager callback-overwrite end-------------------------------------------------

    //--------------------------------manager callback-overwrite startion-------------------------------------------------

    @Override
    public void onConnectSuccess() {
        // Fetches the server's time and writes it to the lock; success ends in onTimeSynced, while
        // a failed response or a network error both go to onTimeError with code 0.
        loadState.postValue(2);
        Disposable disposable = ApiManager.checkTime().subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        bleManager.syncTime(lockKey.getMac(), lockKey
                                .getEncryptType(), lockKey.getEncryptKey(), result.getData());
                    } else {
                        onTimeError(0, "get time from server error");
                    }
                }, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                        DeviceKeyViewModel.this.onTimeError(0, "get time from server error");
                    }
                });
        disposables.add(disposable);
    }

    public LiveData<Integer> getLoadState() {
        return loadState;
    }

    //--------------------------------manager callback-overwrite end-------------------------------------------------

    public LiveData<List<DeviceKey>> observeKeysByType(int type) {
        // Parses the lock id, so lockKey must already be set by loadLock.
        return DeviceKeyRepository.getInstance().findByTypeAndLockId(Long.parseLong(lockKey.getId()), type);
    }

    public LockKey getLockKey() {
        return lockKey;
    }
}
