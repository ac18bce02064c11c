/*
 * Runs the key load for one lock. initLock stores the lock, starts the server list load and
 * creates the repository with this object as listener. loadDeviceKeys then connects, sets the lock
 * clock and starts the key query. The repository reports back through the listener methods, which
 * rebuild the shared allDeviceKeys list, apply auth data and store keys, while the chain's
 * subscriber turns the lock's entries into records. saveRecords ends a successful load: it
 * reports, syncs keys to the server, uploads records after that and inserts new ones locally.
 * loadingData switches the end of a load to the key-limit check.
 */
package com.ut.module_lock.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.api.ApiManager;
import com.example.entity.base.Result;
import com.example.entity.base.Results;
import com.google.gson.Gson;
import com.ut.cloudbase.cloudManage.DeviceKeyQueryRepository;
import com.ut.cloudbase.cloudManage.RxUnilinkManager;
import com.ut.cloudbase.entity.AuthRecord;
import com.ut.cloudbase.entity.DeviceKeyAuth;
import com.ut.database.repository.DeviceKeyRepository;
import com.ut.database.repository.LockKeyRepository;
import com.ut.database.database.DatabaseManager;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.database.entity.Record;
import com.ut.database.util.DeviceKeyUtil;
import com.ut.database.util.LockTypeUtil;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.utils.DateUtils;
import com.ut.module_lock.utils.helper.LogUtils;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.unilink.CloudLockManager;
import com.ut.unilink.cloudLock.protocol.data.KeyEntry;
import com.ut.unilink.cloudLock.protocol.data.KeyInfo;
import com.ut.unilink.util.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a lock's device keys over Bluetooth, merges them with the server's list and its auth data,
 * then stores them locally, syncs them to the server and saves the lock's open records.
 */
public class DeviceKeyQueryViewModel extends LockBaseViewModel implements DeviceKeyQueryRepository.QueryResultListener {

    /**
     * Both lists are static, so every instance of this view model shares them, and each new load
     * clears what the previous one left.
     */
    public static List<DeviceKey> allDeviceKeys = new ArrayList<>();
    /**
     * loadServerKeys replaces this reference on success, so code holding the old list does not see
     * the server data. syncDeviceKeys checks its size to choose between pushing at once and
     * fetching first.
     */
    public static List<DeviceKey> serverDeviceKeys = new ArrayList<>();
    /**
     * Created in initLock with this view model as listener, and null until then. loadDeviceKeys
     * therefore needs initLock to run first.
     */
    public DeviceKeyQueryRepository cloudManager;
    /**
     * Replaced as a whole by onAuthListLoaded and read by onAuthFlagsLoaded.
     */
    public List<DeviceKeyAuth> deviceKeyAuths = new ArrayList<>();
    /**
     * When true, a key read ends in the key-limit check instead of the record step. The error
     * paths and saveRecords set it back to false.
     */
    public MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    /**
     * Progress codes posted along a load: 0 at the start, 2 at the time step, 3 after records are
     * saved, 4 in connectLock or when loading mode ends the read, and 1 on failure.
     */
    public MutableLiveData<Integer> stateData = new MutableLiveData<>();
    public LockKey lockKey;
    /**
     * The key type that checkDeviceKeyLimit counts and that is passed to the add screen;
     * setLimitInfo sets it.
     */
    private int lockType;
    /**
     * When true, loadDeviceKeys skips the loading indicator and saveRecords skips the success
     * message.
     */
    private boolean silent;
    /**
     * Put in front of the limit message in checkKeyLimit.
     */
    private String limitPrefix;
    /**
     * Filled from the lock's open entries on each load and uploaded only after the key sync
     * succeeds.
     */
    private List<Record> records = new ArrayList<>();//记录列表

    public DeviceKeyQueryViewModel(@androidx.annotation.NonNull Application application) {
        super(application);
    }

    /**
     * Reads the live lock row for the MAC from the local repository. It does not assign lockKey.
     */
    public LiveData<LockKey> loadLockKey(String lockMacAddress) {
        return LockKeyRepository.getInstance().getLiveLock(lockMacAddress);
    }

    public void connectLock() {
        // The device is awaited by the MAC of lockKey, so initLock must have run; the device value
        // itself is not used.
        RxUnilinkManager.waitForDevice(lockKey.getMac()).subscribe(device -> {
            stateData.postValue(4);
        }, e -> stateData.postValue(1));
    }

    /**
     * Call this before a load in loading mode, because checkDeviceKeyLimit and checkKeyLimit read
     * both values.
     */
    public void setLimitInfo(int lockType, String limitPrefix) {
        this.lockType = lockType;
        this.limitPrefix = limitPrefix;
    }

    public void initLock(LockKey mExtraLockKey) {
        // Loading mode starts off, so the first key read emits and goes on to the record query
        // rather than opening the add-key screen.
        loadingData.setValue(false);
        this.lockKey = mExtraLockKey;
        // The server load is asynchronous, so the lists can still be empty when the Bluetooth
        // query starts.
        loadServerKeys();
        cloudManager = new DeviceKeyQueryRepository(getContext(),
                new AuthRecord(Long.parseLong(lockKey.getId()),
                        lockKey.getType(),
                        lockKey.getMac(),
                        lockKey.getEncryptType(),
                        lockKey.getEncryptKey()), this);
    }

    public void setSilent(final boolean silent) {
        this.silent = silent;
    }

    /**
     * Applies the stored auth entries to the keys read from the lock, matched by key id. It
     * iterates deviceKeyAuths, not the daList argument: the lock's permission records stored by
     * onAuthListLoaded, which the flag read (the last before this) completed with their counts.
     */
    @Override
    public void onAuthFlagsLoaded(List<DeviceKeyAuth> daList) {
        //设置权限
        for (DeviceKeyAuth da : deviceKeyAuths) {
            for (DeviceKey item : allDeviceKeys) {
                // The match is on key id only, unlike findDeviceKey, so one auth entry updates
                // every key with that id, whatever its type.
                if (item.getKeyID() == da.getKeyId()) {
                    item.setAuthId(da.getAuthId());
                    item.setOpenLockCnt(da.getOpenLockCnt());
                    item.setOpenLockCnt(da.getOpenLockCnt());
                    item.setTimeICtl(da.getTimeICtl());
                    item.setTimeStart(da.getTimeStart());
                    item.setTimeEnd(da.getTimeEnd());
                    // The time window and used count are copied before getKeyStatus below, which
                    // takes them as inputs.
                    item.setOpenLockCntUsed(da.getOpenLockCntUsed());
                    // The auth type comes from the lock's authorized flag and the time-control
                    // value copied just above, so this line must follow setTimeICtl.
                    item.setKeyAuthType(DeviceKeyUtil.getAuthType(item.getIsAuthKey() == 1, item.getTimeICtl()));
                    // A frozen status set from the lock is kept; any other status is worked out
                    // again from auth type, time window and open counts.
                    if (item.getKeyStatus() != com.ut.cloudbase.util.EnumCollection.DeviceKeyStatus.FROZEN.ordinal()) {
                        item.setKeyStatus(DeviceKeyUtil.getKeyStatus(item.getIsAuthKey() == 1, item.getTimeICtl(), item.getTimeEnd(), item.getOpenLockCnt(), item.getOpenLockCntUsed()));
                    }
                }
            }
        }
        // Saving runs on the executor because it deletes and inserts database rows.
        executor.execute(() -> saveDeviceKeys(serverDeviceKeys));
    }

    @Override
    public void onAuthListLoaded(List<DeviceKeyAuth> auths) {
        // Clearing before adding keeps only the latest auth list, so entries from an earlier load
        // do not linger.
        this.deviceKeyAuths.clear();
        this.deviceKeyAuths.addAll(auths);
    }


    @Override
    public void onKeyInfoLoaded(List<KeyInfo> allKeyInfo, ObservableEmitter<Object> emitter) {
        //单个锁的清空下
        allDeviceKeys.clear();
        // findDeviceKey and onAuthFlagsLoaded search this list, so both only see keys from the
        // lock's latest report.
        buildDeviceKeys(allKeyInfo);
        // getValue() is unboxed here, so loadingData must be set, as initLock does, before keys
        // arrive.
        if (!loadingData.getValue()) {
            // Emitting keeps the query going toward the record step.
            emitter.onNext("");
        } else {
            // In loading mode the chain completes here without reaching the record step, and the
            // flow goes on to the key-limit check.
            stateData.postValue(4);
            emitter.onComplete();
            // Called after onComplete. It counts allDeviceKeys as rebuilt just above.
            checkDeviceKeyLimit();
        }
    }

    /**
     * Sets the lock clock from the server time before keys are queried. A failed time call still
     * emits, so the key query goes ahead either way.
     */
    public ObservableSource<String> connectCloud() {
        // Posted when the chain reaches this step, after the lock connection, so state 2 follows
        // state 0.
        this.stateData.postValue(2);
        return Observable.create(emitter -> {
            Disposable disposable = ApiManager.checkTime().subscribe(result -> {
                if (result.isSuccess()) {
                    CloudLockManager.getInstance(getContext()).setTime(
                            lockKey.getMac(),
                            lockKey.getEncryptType(),
                            lockKey.getEncryptKey(),
                            result.getData(),
                            new ConnectCallback(this, emitter));
                } else {
                    emitter.onNext("");
                }
            }, new EmitEmptyOnError(this, emitter));
            disposables.add(disposable);
        });
    }

    /**
     * loopCount and activity are not used in this method.
     */
    public void loadDeviceKeys(final int loopCount, final Activity activity) {
        // Silent loads skip only the indicator; state 0 is still posted.
        if (!silent) {
            getLoadingState().postValue(true);
        }
        stateData.postValue(0);
        // Connection, time step and key query run in sequence. Each flatMap starts only after the
        // step before it emits, and an error at any step goes straight to the error handler below.
        RxUnilinkManager.connectLock(getContext(), lockKey.getMac(), false, keyLoadRetryCount)
                .flatMap(s -> {
                    return connectCloud();
                })
                .flatMap(s -> {
                    return cloudManager.queryAllKeys();
                }).subscribe(s -> {
            // Clearing first means only this load's entries are saved and uploaded.
            records.clear();
            // Records are tied to the current user taken from the local database.
            buildRecords(s, AppDataBase.getInstance(getContext()).getSmartHomeDao().getUserInfo().getId());
            // saveRecords syncs keys, inserts records locally and, through the key sync, uploads
            // them.
            saveRecords();
        }, e -> {
            // Every failure hides loading and posts 1 before the handling for the specific error
            // type.
            getLoadingState().postValue(false);
            stateData.postValue(1);
            handleBleError(e);
            // Other exception types get only the generic handling above.
            if (e instanceof RxUnilinkManager.BleOperateExection) {
                RxUnilinkManager.BleOperateExection bleOperateExection = (RxUnilinkManager.BleOperateExection) e;
                Logger.error(bleOperateExection.getErrorCode() + "----------bleOperateExection--------" + bleOperateExection.getMessage());
                // Command 0x040D gets the load-failed message and error-code handling; command
                // 1001 only leaves loading mode.
                if (bleOperateExection.getCmdType() == 0x040D) {
                    if (loadingData.getValue()) {
                        loadingData.setValue(false);
                    }
                    errorMessage.postValue(getContext().getString(R.string.lock_device_key_load_failed));
                    handleKeyErrorCode(bleOperateExection.getErrorCode());
                } else if (bleOperateExection.getCmdType() == 1001) {
                    if (loadingData.getValue()) {
                        loadingData.setValue(false);
                    }
                }
            }
        });
    }

    /**
     * Counts the keys of the current lockType and opens the add screen only while under that
     * type's limit: 40 fingerprints, 6 passwords, 5 for anything else.
     */
    public void checkDeviceKeyLimit() {
        //设备个数限制判断
        getLoadingState().postValue(false);
        // Example: with lockType set to the password ordinal and three password keys among ten,
        // the list holds three and the limit is 6, so the add screen opens.
        List<DeviceKey> keyBaseList = new ArrayList<>();
        for (int i = 0; i < allDeviceKeys.size(); i++) {
            if (allDeviceKeys.get(i).getKeyType() == lockType) {
                keyBaseList.add(allDeviceKeys.get(i));
            }
        }
        Logger.debug("checkDevicekeylimit=" + keyBaseList.size());
        if (lockType == EnumCollection.DeviceKeyType.FINGERPRINT.ordinal()) {
            checkKeyLimit(keyBaseList, 40);

        } else if (lockType == EnumCollection.DeviceKeyType.PASSWORD.ordinal()) {
            checkKeyLimit(keyBaseList, 6);
        } else {
            checkKeyLimit(keyBaseList, 5);
        }
    }


    @Override
    public void onQueryError(RxUnilinkManager.BleOperateExection exection) {
        // Only error -4 on command 1042 still saves the records collected so far; other failures
        // only stop loading and disconnect.
        if (exection.getErrorCode() == -4 && exection.getCmdType() == 1042) {//其他类型不操作
            saveRecords();
        }
        // This runs after saveRecords because saveRecords reads loadingData; in loading mode it
        // still runs the limit check first.
        if (loadingData.getValue()) {
            loadingData.setValue(false);
        }
        this.getLoadingState().postValue(false);
        // The lock connection is closed on every query error, whether or not records were saved.
        RxUnilinkManager.disconnectDevice(this.lockKey.getMac());
        errorMessage.postValue(getContext().getString(R.string.lock_device_key_load_failed));
        handleKeyErrorCode(exection.getErrorCode());
    }

    public LiveData<Integer> getStateData() {
        return stateData;
    }

    public LiveData<List<DeviceKey>> getDeviceKeys(int type) {
        // Reads from the local database, so it reflects whichever of saveDeviceKeys or
        // loadServerKeys last wrote this lock's rows.
        return DeviceKeyRepository.getInstance().findByTypeAndLockId(Long.parseLong(lockKey.getId()), type);
    }

    public LockKey getLockKey() {
        return lockKey;
    }

    /**
     * A successful, non-empty server list replaces all local rows for this lock. An empty or
     * failed result keeps the local rows, and failures are ignored.
     */
    public void loadServerKeys() {
        // Both shared lists are emptied before the request returns. Until the response arrives,
        // serverDeviceKeys is empty, and syncDeviceKeys would fetch the list itself.
        serverDeviceKeys.clear();
        allDeviceKeys.clear();
        // The request and its handling run on the single scheduler, so the database delete and
        // insert happen off the main thread.
        Disposable disposable = ApiManager.getListByType(0, lockKey.getId())
                .observeOn(Schedulers.single())
                .subscribeOn(Schedulers.single())
                .subscribe(results -> {
                    if (results.isSuccess()) {
                        // The response data is copied into a new list and the field now points to
                        // it.
                        serverDeviceKeys = new ArrayList<>(results.getData());
                        if (serverDeviceKeys.size() > 0) {
                            // Delete comes before insert so that the lock's rows end up matching
                            // the server list exactly.
                            DeviceKeyRepository.getInstance().deleteByLockId(Long.parseLong(lockKey.getId()));
                            DeviceKeyRepository.getInstance().insertList(serverDeviceKeys);
                        }
                    }
                }, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
        disposables.add(disposable);
    }

    private void uploadRecords() {
        // No request is made when no records were collected.
        if (records.size() <= 0) {
            return;
        }
        // The whole list goes up in one request. The request runs on the single scheduler and the
        // result is observed on the main thread.
        Disposable disposable = ApiManager.insertInnerLockLog(records)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                    }
                }, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 将钥匙列表转换为记录列表
     *
     * @param openLockNotifyMessageList
     * @param userId
     */
    private void buildRecords(List<KeyEntry> openLockNotifyMessageList, long userId) {
        for (KeyEntry item : openLockNotifyMessageList) {
            //查询key的名字
            DeviceKey deviceKey = findDeviceKey(item.getKeyId(), item.getKeyType());
            // Entries whose id and type match no key read from the lock are skipped, so records
            // only name known keys.
            if (deviceKey == null) {
                continue;
            }
            Record record = new Record();
            // The raw entry time becomes the create time, and a copy formatted with seconds
            // becomes the display time.
            record.setCreateTime(item.getTime());
            record.setUserId(userId);
            // The key type indexes the deviceTypeName array, so it must stay within that array's
            // length.
            record.setDescription(String.format(getContext().getString(R.string.lock_device_key_record_description), deviceKey.getName(), getContext().getResources().getStringArray(R.array.deviceTypeName)[deviceKey.getKeyType()]));
            record.setLockId(Long.parseLong(lockKey.getId()));
            record.setTime(DateUtils.formatTimeWithSeconds(item.getTime()));
            // The record type is the key type offset by 2, for example key type 1 gives record
            // type 3.
            record.setType(deviceKey.getKeyType() + 2);
            // The open type uses the same plus-2 offset as the record type.
            record.setOpenLockType(deviceKey.getKeyType() + 2);
            // The record carries the key's record key id, not the entry's key id.
            record.setKeyId(deviceKey.getRecordKeyId());
            records.add(record);
        }
    }

    /**
     * 设备钥匙
     *
     * @param allKeys
     */
    private void buildDeviceKeys(List<KeyInfo> allKeys) {
        for (int i = 0; i < allKeys.size(); i++) {
            KeyInfo keyInfo = allKeys.get(i);
            // The list position i becomes the key's first constructor value, so it depends on the
            // order the lock reports keys in. The name starts empty and is set just below.
            DeviceKey deviceKey = new DeviceKey(i, keyInfo.getId(), "", keyInfo.getKeyType(), keyInfo.getFlags(), keyInfo.getCount());
            // Glass or ding locks take names from the HD name array together with the key count
            // and mark manage keys as admin. Other locks name keys by type.
            if (LockTypeUtil.isGlassOrDingLock(lockKey.getType())) {
                deviceKey.initHdName(getContext().getResources().getStringArray(R.array.deviceKeyeName_HD), allKeys.get(i).getCount());
                deviceKey.setIsAdmin(deviceKey.isManage() ? 1 : 0);
            } else {
                deviceKey.initName(getContext().getResources().getStringArray(R.array.deviceTypeName));
            }
            // Stored as 1 or 0; onAuthFlagsLoaded tests it with == 1 when choosing auth type and
            // status.
            deviceKey.setIsAuthKey(keyInfo.isAuthorized() ? 1 : 0);
            deviceKey.setLockID(Long.valueOf(lockKey.getId()));
            // No other status is set here; onAuthFlagsLoaded works it out from the auth data.
            if (keyInfo.isFrozen()) {
                deviceKey.setKeyStatus(EnumCollection.DeviceKeyStatus.FROZEN.ordinal());
            }
            allDeviceKeys.add(deviceKey);
        }
    }

    /**
     * Matches on both id and type, because the same id can appear under different key types.
     */
    private DeviceKey findDeviceKey(int keyID, int keyType) {
        // Returns the first match, or null, which buildRecords treats as an unknown key.
        for (DeviceKey item : allDeviceKeys) {
            if (item.getKeyID() == keyID && item.getKeyType() == keyType) {
                return item;
            }
        }
        return null;
    }

    /**
     * Example: with a limit of 5 and five keys of the type, 5 < 5 is false, so the limit message
     * is posted instead of opening /lock/deviceKeyAdd.
     */
    private void checkKeyLimit(List<DeviceKey> keyBaseList, int num) {

        if (keyBaseList.size() < num) {
            ARouter.getInstance().build("/lock/deviceKeyAdd")
                    .withInt("lock_type", lockType)
                    .withParcelable("extra_lock_key", lockKey)
                    .navigation();
        } else {
            // The current limits never equal 300, so the message always gets limitPrefix in front.
            getErrorMessage().postValue((num == 300 ? getContext().getString(R.string.lock_device_limit) : limitPrefix + getContext().getString(R.string.lock_device_limit)));
        }
    }

    private void saveRecords() {
        // Outside loading mode this reports success unless silent; in loading mode it runs the
        // limit check and then leaves loading mode.
        if (!loadingData.getValue()) {
            if (!silent) {
                errorMessage.postValue(getContext().getString(R.string.lock_device_key_load_success));
            }
        } else {
            checkDeviceKeyLimit();
            loadingData.setValue(false);
        }
        getLoadingState().postValue(false);
        Logger.info("mRecordList  size()=" + records.size());
        // State 3 is posted in both modes, after the loading indicator is hidden.
        stateData.postValue(3);
        // The key sync starts before the local record insert and runs independently of it.
        syncDeviceKeys();
        // The insert runs on the executor because it queries and writes the database.
        executor.execute(() -> {
            // Copying lets removeAll drop stored duplicates without changing records, which
            // uploadRecords still sends in full.
            List<Record> addList = new ArrayList<>();
            addList.addAll(records);
            // Records already stored for this lock are removed first, and removeAll depends on
            // Record.equals to find duplicates.
            List<Record> currentList = DatabaseManager.getInstance().getRecordDao().getRecordsByLockIdSync(Long.parseLong(lockKey.getId()));
            // A null or empty stored list leaves every collected record in addList.
            if (currentList != null && currentList.size() > 0) {
                addList.removeAll(currentList);
            }
            DatabaseManager.getInstance().getRecordDao().insertAll(addList);
        });
    }

    /**
     * Copies names from server keys onto the lock's keys, matching through DeviceKey.equals, then
     * replaces every local row for the lock.
     */
    private void saveDeviceKeys(List<DeviceKey> serverDeviceKeys) {
        // A null or empty server list skips the name merge, and the lock's keys are stored with
        // the names buildDeviceKeys gave them.
        if (serverDeviceKeys != null && serverDeviceKeys.size() > 0) {
            for (DeviceKey item : allDeviceKeys) {
                if (serverDeviceKeys.contains(item)) {
                    // indexOf finds the first equal server key, so when there are duplicates the
                    // first one's name wins.
                    item.setName(serverDeviceKeys.get(serverDeviceKeys.indexOf(item)).getName());
                }
            }
        }
        // Delete then insert leaves the local rows equal to allDeviceKeys. Callers run this on the
        // executor or the single scheduler, not the main thread.
        DeviceKeyRepository.getInstance().deleteByLockId(Long.parseLong(lockKey.getId()));
        DeviceKeyRepository.getInstance().insertList(allDeviceKeys);
        LogUtils.logMessage("====mm:" + allDeviceKeys.toString());
    }

    /**
     * With server keys already held, it pushes the lock's keys at once. Otherwise it fetches the
     * server list first so names can be merged before the push. Records are uploaded only after a
     * successful push.
     */
    private void syncDeviceKeys() {
        if (serverDeviceKeys.size() != 0) {
            Logger.info("id=" + lockKey.getId() + "   mAllDeviceKeyBase=" + new Gson().toJson(allDeviceKeys));
            // Both the push and its result run on the io scheduler.
            Disposable disposable = ApiManager.initInnerLock(lockKey.getId(), allDeviceKeys).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(result -> {
                if (result.isSuccess()) {
                    uploadRecords();
                }

            }, new NetworkErrorHandler() {
                @Override
                public void accept(Throwable throwable) {
                }
            });
            disposables.add(disposable);
        } else {
            // The fetched list is handled on the single scheduler, where saveDeviceKeys then
            // writes the database.
            Disposable disposable = ApiManager.getListByType(0, lockKey.getId())
                    .observeOn(Schedulers.single())
                    .subscribeOn(Schedulers.single())
                    .flatMap(new Function<Results<DeviceKey>, ObservableSource<Result<Void>>>() {
                        @Override
                        public ObservableSource<Result<Void>> apply(Results<DeviceKey> deviceKeyResults) throws Exception {
                            // Only a successful fetch merges names, stores keys and pushes. An
                            // empty server list still stores and pushes allDeviceKeys.
                            if (deviceKeyResults.isSuccess()) {
                                List<DeviceKey> keyBaseList = deviceKeyResults.getData();
                                // The fetched keys go into serverDeviceKeys, so the next sync
                                // takes the direct branch.
                                serverDeviceKeys.addAll(keyBaseList);
                                // Names are merged and local rows replaced before the push, so the
                                // server receives allDeviceKeys carrying the server names.
                                saveDeviceKeys(keyBaseList);
                                return ApiManager.initInnerLock(lockKey.getId(), allDeviceKeys);
                            }
                            // Returning null from flatMap makes RxJava signal an error, and the
                            // empty handler then drops it.
                            return null;
                        }
                    })
                    .subscribe(result -> {
                        if (result.isSuccess()) {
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

}
