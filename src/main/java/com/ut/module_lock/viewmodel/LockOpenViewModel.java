/*
 * Drives a Bluetooth lock open and reports the outcome. openLock chains RxJava steps on io
 * threads: a network check, then a permission check using either local key rules or a server auth
 * call. It then connects, reusing a connection or scanning first, runs an industry-lock lookup
 * where the lock type needs one, and sends an open command chosen by lock type. Once the command
 * succeeds it syncs the lock config or card blacklist and reads the first device record to learn
 * the electric value; every outcome is posted to the server as an open log, and queued as an
 * offline record when that post fails. State shared by the steps lives in fields (key, last
 * connected scan device, network flag, industry lock message, overlap guards), and setLockKey must
 * be called before openLock because every step reads the key.
 */
package com.ut.module_lock.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.api.ApiManager;
import com.example.entity.base.Result;
import com.example.utils.NetworkUtils;
import com.ut.cloudbase.cloudManage.RxUnilinkManager;
import com.ut.database.database.DatabaseManager;
import com.ut.database.entity.BlackListData;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.IndustryLockMsg;
import com.ut.database.entity.LockKey;
import com.ut.database.entity.OfflineRecord;
import com.ut.database.util.LockTypeUtil;
import com.ut.module_lock.base.offlineOperation.OfflineRecordScheduler;
import com.ut.module_lock.utils.helper.CommonUtils;
import com.ut.module_lock.utils.helper.UserInfoPrefs;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.unilink.CloudLockManager;
import com.ut.unilink.cloudLock.CloudLock;
import com.ut.unilink.cloudLock.ScanDevice;
import com.ut.unilink.cloudLock.protocol.data.DeviceInfo;
import com.ut.unilink.util.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 开锁相关viewmodel
 */
public class LockOpenViewModel extends LockBaseViewModel {
    public static final String TAG = "l4";

    /**
     * Key of the lock being operated; every step of the open chain and each record upload read its
     * MAC, encryption data, type and user fields, so it must be set before openLock.
     */
    private LockKey lockKey;
    /**
     * Device returned by the last scan-and-connect, reused by the blacklist push and by
     * syncCardState. When the lock was already connected it keeps the value from an earlier scan,
     * and it stays null if no scan has happened.
     */
    private ScanDevice scanDevice;
    /**
     * Set by checkBleReady from network availability; sendOpenCommand passes 1 when it is false
     * and 0 when it is true.
     */
    private boolean bleReady;

    /**
     * Posted true once a device is ready for the open command and false after an error with
     * command type 1001; starts false.
     */
    private MutableLiveData<Boolean> openingState = new MutableLiveData<>();
    /**
     * Ordinal of the open mode for the current attempt; it picks the scan timeout, decides whether
     * scan errors are retried, and goes into the uploaded log.
     */
    private int openLockType = EnumCollection.OpenLockType.BLEMANUAL.ordinal();

    /**
     * Guards against overlapping openLock calls: set on entry and cleared in both terminal
     * handlers.
     */
    private AtomicBoolean opening = new AtomicBoolean(false);
    /**
     * Counts failed manual scans across openLock calls; reset when a scan finds the device or when
     * it reaches three.
     */
    private AtomicInteger failCount = new AtomicInteger(0);
    /**
     * Inner lock info for industry locks, filled by checkIndustryLock and read by the uploads and
     * queryLockInnerStatus; stays null for other lock types.
     */
    public IndustryLockMsg industryLockMsg = null;
    /**
     * Start time of the last blacklist push, used only to log its duration.
     */
    long updateStartTime = 0;

    public LockOpenViewModel(Application application) {
        super(application);
        // Initial value, so observers see false before any open.
        openingState.setValue(false);
    }
    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void setLockKey(LockKey lockKey) {
        this.lockKey = lockKey;
    }

    /**
     * Runs one open attempt and reports through callback: onSuccess once the open command is
     * accepted, onError only for failures before that point, and onFinished at the end either way.
     * An open log is uploaded in every outcome.
     */
    public void openLock(boolean isAutoOpen, OpenCallback callback) {
        Logger.log("-----mIsOpening---" + opening.get());
        // The mode is written before the guard, so a call rejected as overlapping still changes
        // openLockType for the attempt already running.
        openLockType = isAutoOpen ? EnumCollection.OpenLockType.BLEAUTO.ordinal() : EnumCollection.OpenLockType.BLEMANUAL.ordinal();
        if (opening.get()) return;
        Logger.log("-----isAutoOpen---" + isAutoOpen);
        opening.set(true);

        // Location is read once up front, so whichever branch uploads the log sends the same
        // values.
        String latitude = UserInfoPrefs.getInstance(getApplication()).getString("latitude");
        String longitude = UserInfoPrefs.getInstance(getApplication()).getString("longitude");

        // hasCheckPassed turns true once the open command has succeeded; from then on errors are
        // logged as a success and not passed to onError. failType carries the failure class into
        // the log and stays 0 on success.
        AtomicBoolean hasCheckPassed = new AtomicBoolean(false);
        AtomicInteger failType = new AtomicInteger(0);
        checkBleReady()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(aBoolean -> checkPermissionThenOpen())
                .flatMap(o -> {
                    hasCheckPassed.set(true);
                    // onSuccess is posted to the main thread right away, before the config or
                    // blacklist sync and the record read that follow.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onSuccess());
                    return prepareOpenDevice();
                }).doOnNext(cloudLock -> {
            // The first byte of the device info read after opening is taken as the electric value;
            // the key and the callback are updated only when it changed. This runs on an io
            // thread, so onElectricChanged is not called on the main thread.
            if (lockKey.getElectric() != cloudLock.getDeviceInfoFirstByte()) {
                lockKey.setElectric(cloudLock.getDeviceInfoFirstByte());
                callback.onElectricChanged(cloudLock.getDeviceInfoFirstByte());
            }
            uploadOpenRecord(latitude, longitude, hasCheckPassed, failType, cloudLock.getDeviceInfoFirstByte());
        }).doOnError(throwable -> {
            // After a successful open, a later failure in the sync or record read is still logged
            // as a success, using the stored electric value.
            if(hasCheckPassed.get()){
                uploadOpenRecord(latitude, longitude, hasCheckPassed, failType, lockKey.getElectric());
                return;
            }
            // Failure class for the log: command 1000 with error -101 gives 1, command 1001 with
            // any error except -105 gives 2, any other error -1 gives 3, and everything else,
            // including errors that are not BleOperateExection, gives 4. Example: an isAuth
            // rejection is command 2003 with error 0, so it gives 4.
            if(throwable instanceof RxUnilinkManager.BleOperateExection) {
                RxUnilinkManager.BleOperateExection operateExec = (RxUnilinkManager.BleOperateExection)throwable;
                if(operateExec.getCmdType()==1000 && operateExec.getErrorCode()==-101){ // 无蓝牙
                    failType.set(1);
                }else if(operateExec.getCmdType()==1001 && operateExec.getErrorCode()!=-105){ // 开锁失败
                    failType.set(2);
                }else if(operateExec.getErrorCode()==-1){
                    failType.set(3);
                }else{
                    failType.set(4);
                }
            }else{
                failType.set(4);
            }
            uploadOpenRecord(latitude, longitude, hasCheckPassed, failType, lockKey.getElectric());
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(cloudLock -> {
                    opening.set(false);
                    Logger.log(lockKey.getElectric() + "===getElectric===" + cloudLock.getDeviceInfoFirstByte());
                    callback.onFinished();
                    RxUnilinkManager.disconnectDevice(lockKey.getMac());
                }, throwable -> {
                    throwable.printStackTrace();
                    opening.set(false);
                    // Every connection is closed and the link dropped on every error, so the next
                    // attempt starts from a fresh connection.
                    RxUnilinkManager.disconnectAll(getApplication());
                    RxUnilinkManager.disconnectDevice(lockKey.getMac());
                    // onFinished always follows, so the callback can clear its own busy state
                    // whether or not onError ran.
                    if(!hasCheckPassed.get()){
                        callback.onError(throwable);
                    }
                    callback.onFinished();
                    // Only a command 1001 failure posts openingState false; other errors leave its
                    // last value in place.
                    if(throwable instanceof RxUnilinkManager.BleOperateExection) {
                        RxUnilinkManager.BleOperateExection operateExec = (RxUnilinkManager.BleOperateExection)throwable;
                        if(operateExec.getCmdType()==1001){ // 开锁失败
                            openingState.postValue(false);
                        }else if(operateExec.getCmdType()==1020){ // 删锁失败
                            // For a delete-lock failure (cmd 1020), error -1 means only the local
                            // connection failed. The lock's connection entry is dropped only for other
                            // error codes.
                            if(operateExec.getErrorCode()!=-1){ // 删锁但是本地连接错误 -1 之前也成功了
                                CloudLockManager.getInstance(getApplication()).removeConnection(lockKey.getMac());
                            }
                        }
                    }
                });
    }

    /**
     * Emits one item and never completes; network availability is sampled on each subscription, so
     * every openLock gets a fresh reading.
     */
    private Observable<Object> checkBleReady() {
        return Observable.create(e -> {
            bleReady = NetworkUtils.isNetworkAvailable();
            e.onNext("");
        });
    }

    /**
     * 开锁后同步锁配置或卡黑名单，再读取锁状态
     */
    private Observable<CloudLock> prepareOpenDevice() {
        // Locks of the open-value kind with openVal 1 first read the lock config, take its silent
        // flag as the new openVal and post all settings to the server without waiting; the result
        // and errors of that post are ignored.
        if (LockTypeUtil.isOpenValLock(lockKey.getType()) && lockKey.getOpenVal() == 1) {
            return RxUnilinkManager.getLockConfig(lockKey.getMac(),
                    lockKey.getEncryptType(), lockKey.getEncryptKey())
                    .flatMap(lockConfig -> {
                        lockKey.setOpenVal(lockConfig.isSilent() ? 1 : 0);
                        ApiManager.saveSettings(lockKey.getMac(), lockConfig.isSilent() ? 1 : 0,
                                lockConfig.isEnabled() ? 1 : 0, lockConfig.isAlarm() ? 1 : 0,
                                lockConfig.getDelay(), lockConfig.isLocked() ? 1 : 0,
                                lockConfig.getVolume()).subscribe(result -> {
                                }, throwable -> {
                                });
                        return RxUnilinkManager.readFirstDeviceRecord(buildDevice());
                    });
        }
        // Card locks push the blacklist only when a scanned device is known. Any error, including
        // the no-update signal from loadBlacklist, falls back to reading the record; because the
        // fallback sits after the flatMap, a record read that fails after a push is also tried
        // once more.
        if (lockKey.isSupportCard()) {
            ScanDevice device = scanDevice;
            if (device != null) {
                return sendBlacklistUpdate(device).flatMap(o -> {
                    Logger.log("@@@@更新使用时间：" + (System.currentTimeMillis() - updateStartTime));
                    return RxUnilinkManager.readFirstDeviceRecord(buildDevice());
                }).onErrorResumeNext(throwable -> {
                    return RxUnilinkManager.readFirstDeviceRecord(buildDevice());
                });
            }
        }
        // Default path, also taken by card locks that have no scanned device.
        return RxUnilinkManager.readFirstDeviceRecord(buildDevice());
    }

    /**
     * 上报开锁记录
     */
    private void uploadOpenRecord(String latitude, String longitude, AtomicBoolean isOpenSuccess,
                                  AtomicInteger failType, int electric){
        // The key id must parse as a number; isSuccess is 1 after the open command succeeded and 2
        // otherwise.
        long lockId = Long.parseLong(lockKey.getId());
        long keyId = lockKey.getKeyId();
        int isSuccess = isOpenSuccess.get() ? 1 : 2;

        final int openLockType = this.openLockType;
        final int openFailType = failType.get();
        String mobileSysVersion = CommonUtils.getDeviceModel();
        String appVersion = CommonUtils.getAppVersionName(getApplication());
        // Attempts without inner lock info send inner id "0" and relation id 0.
        String lockInnerId = industryLockMsg != null ? String.valueOf(industryLockMsg.getLockInnerId()) : "0";
        final long lockInnerUserRelId = industryLockMsg != null ? industryLockMsg.getLockInnerUserRelId() : 0;
        ApiManager.addLogWithLockInnerId(lockId, keyId, isSuccess, openLockType, electric, openFailType,
                longitude, latitude, mobileSysVersion, appVersion, 1, lockInnerId, lockInnerUserRelId)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    // A result not marked success, or a request error, queues the same record
                    // offline with line type 2. syncCardState runs after any answer from the
                    // server, but not after a request error.
                    if (!result.isSuccess()) {
                        saveOfflineRecord(Long.parseLong(lockKey.getId()), lockKey.getKeyId(),
                                isOpenSuccess.get() ? 1 : 2, this.openLockType, failType.get(), electric, longitude, latitude, 2);
                    }

                    syncCardState();
                }, throwable -> saveOfflineRecord(
                        Long.parseLong(lockKey.getId()), lockKey.getKeyId(), isOpenSuccess.get() ? 1 : 2,
                        this.openLockType, failType.get(), electric, longitude, latitude, 2));
    }

    private Observable<Object> checkPermissionThenOpen() {
        // Server authorization is skipped for any user type other than NORMAL, and for normal
        // users whose key rule is FOREVER with offline open 1. Otherwise isAuth must succeed, or
        // the chain fails with command 2003 carrying the server message.
        if (lockKey.getUserType() != EnumCollection.UserType.NORMAL.ordinal() ||
                (lockKey.getRuleType() == EnumCollection.KeyRuleType.FOREVER.ordinal() && lockKey.getOfflineOpen() == 1)) {
            return startConnectOpen();
        } else {
            return ApiManager.isAuth(lockKey.getMac()).flatMap(result -> {
                if (!result.isSuccess()) {
                    return Observable.error(new RxUnilinkManager.BleOperateExection(
                            2003, 0, result.msg));
                } else {
                    return startConnectOpen();
                }
            });
        }
    }

    /**
     * 添加离线开锁记录
     */
    private void saveOfflineRecord(long lockId, long keyId, int isSuccess, int openLockType,
                                   int openFailType, int electric, String longitude, String latitude, int lineType) {
        // Builds the record from the arguments plus the current time, device model and app
        // version; inner lock fields are added only for industry locks with a loaded message. The
        // record is handed to OfflineRecordScheduler for later upload.
        OfflineRecord record = new OfflineRecord();
        record.setLockId(lockId);
        record.setKeyId(keyId);
        record.setType(isSuccess);
        record.setOpenLockType(openLockType);
        record.setElectric(electric);
        record.setCreateTime(System.currentTimeMillis());
        record.setOpenFailType(openFailType);
        record.setLineType(lineType);
        record.setLongitude(longitude);
        record.setLatitude(latitude);
        record.setMobileSysVersion(CommonUtils.getDeviceModel());
        record.setAppVersion(CommonUtils.getAppVersionName(getApplication()));
        if (LockTypeUtil.isIndustryManageLock(lockKey.getType())
                && industryLockMsg != null) {
            record.setLockInnerId(String.valueOf(industryLockMsg.getLockInnerId()));
            record.setLockInnerName(industryLockMsg.getLockInnerName());
            record.setLockInnerUserRelId(industryLockMsg.getLockInnerUserRelId());
        }
        OfflineRecordScheduler.enqueueRecordUpload(record);
    }

    @SuppressLint("CheckResult")
    private Observable<Object> startConnectOpen() {
        return connectAndOpen();
    }

    private Observable<Object> connectAndOpen() {
        // 先判断是否已连接
        if (CloudLockManager.getInstance(getApplication()).isConnected(lockKey.getMac())) {
            // An existing connection is reused without scanning, and scanDevice is not updated on
            // this path.
            return RxUnilinkManager.waitForDevice(lockKey.getMac())
                    .flatMap(device -> {
                        openingState.postValue(true);
                        if (LockTypeUtil.isIndustryManageLock(lockKey.getType())) {
                            return checkIndustryLock().flatMap(o -> sendOpenCommand());
                        } else {
                            return sendOpenCommand();
                        }
                    });
        } else {
            // getAndDecrement returns 2 and then 1 before it reaches 0, so a retryable scan error
            // is retried twice, each time after 800 ms.
            AtomicInteger retryCount = new AtomicInteger(2); // 3 times in total
            // The scan timeout argument is 15 for auto mode and 5 for manual mode.
            return RxUnilinkManager.scanDeviceByMac(lockKey.getMac(),
                    openLockType == EnumCollection.OpenLockType.BLEAUTO.ordinal() ? 15 : 5)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .retryWhen(observable -> observable.flatMap(throwable -> {
                        if (isRetryableError(throwable) &&
                                retryCount.getAndDecrement() > 0) {
                            return Observable.timer(800, TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(throwable);
                    }))
                    .onErrorResumeNext(throwable -> {
                        // Once retries are exhausted, failCount tracks these failures across
                        // calls, and the third one resets it and fails with command 2002, error
                        // 1000. Example: two earlier calls that each failed all three scans leave
                        // failCount at 2, so this failure raises it to 3 and triggers the error.
                        if (isRetryableError(throwable) &&
                                failCount.incrementAndGet() >= 3) {
                            failCount.set(0);
                            return Observable.error(new RxUnilinkManager.BleOperateExection(
                                    2002,
                                    1000,
                                    "the lock has been manual scan fail 3 times"
                            ));
                        }
                        return Observable.error(throwable);
                    }).flatMap(foundDevice -> {
                        // Any found device resets the failure count, and all other connections are
                        // dropped before connecting. A device reporting inactive fails with
                        // command 2001 instead of connecting.
                        failCount.set(0);
                        RxUnilinkManager.disconnectAll(getApplication());
                        if (!foundDevice.isActive()) {
                            return Observable.error(new RxUnilinkManager.BleOperateExection(
                                    2001, 1000,
                                    "the lock has been reseted"
                            ));
                        }
                        return RxUnilinkManager.connectDevice(foundDevice);
                    }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(connectedDevice -> {
                        // The connected device is kept for the blacklist push and the card sync
                        // that run after the open.
                        scanDevice = connectedDevice;
                        openingState.postValue(true);
                        if (LockTypeUtil.isIndustryManageLock(lockKey.getType())) {
                            return checkIndustryLock().flatMap(o -> sendOpenCommand());
                        } else {
                            return sendOpenCommand();
                        }
                    });
        }
    }

    /**
     * Emits the stored blacklist, capped at 200 entries, only when an update is due and errors
     * otherwise; prepareOpenDevice treats that error as a signal to skip the push.
     */
    private Observable<List<String>> loadBlacklist(ScanDevice device) {
        return Observable.create(emitter -> {
            BlackListData blackListData = DatabaseManager.getInstance().getBlackListDao().findByLockId(lockKey.getMac());
            int deviceBlackVerison = device.parseCode();

            Logger.log("广播包里的版本：" + deviceBlackVerison + "  传入的黑名单版本：" + lockKey.getCardBlackListVer());

            // An update is due only when a stored list exists, its version equals the key's
            // version, and it leads the version parsed from the device by less than 1000, counting
            // wraparound at 65535. Examples: stored 500 and device 100 differ by 400, so it
            // updates; stored 10 and device 65530 give 10 + 5 = 15, so it updates; equal versions
            // match neither case and skip.
            if (blackListData == null || blackListData.getV() != lockKey.getCardBlackListVer() ||
                    !((blackListData.getV() > deviceBlackVerison
                            && (blackListData.getV() - deviceBlackVerison) < 1000) ||
                            (blackListData.getV() < deviceBlackVerison &&
                                    (blackListData.getV() + (65535 - deviceBlackVerison)) < 1000))
                    ) {
                emitter.onError(new Throwable("no need update blacklist"));
            } else {
                List<String> blackList = new ArrayList<>();
                if (blackListData.getMs() != null && blackListData.getMs().size() > 0) {
                    // Entries past 200 are dropped; a null or empty stored list yields an empty
                    // list that is still sent.
                    for (int i = 0; i < blackListData.getMs().size() && i < 200; i++) {
                        blackList.add(blackListData.getMs().get(i).getM());
                    }
                }
                emitter.onNext(blackList);
                emitter.onComplete();
            }
        });
    }

    private Observable<Object> sendBlacklistUpdate(ScanDevice device) {
        return loadBlacklist(device).flatMap(blackList -> {
            updateStartTime = System.currentTimeMillis();
            // The list is split into pages of 30: 65 entries give 65 / 30 = 2 plus 1 for the
            // remainder, so pages of 30, 30 and 5. An empty list gives zero pages.
            int totalNum = blackList.size() > 200 ? 200 : blackList.size();
            int packageCount = totalNum / 30 + (totalNum % 30 == 0 ? 0 : 1);
            int totalSize = totalNum;
            return Observable.create(e -> {
               List<List<String>> allChunks = new ArrayList<>();
               for(int index=0; index<packageCount; ++index){
                   allChunks.add(sliceBlacklistPage(index, blackList));
               }
               // Frames start at index 0 and go out one after another; this emitter gets an item
               // only after the last frame, or the first error.
               sendBlacklistFrame(e, 0, packageCount, totalSize, allChunks);
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        });
    }

    /**
     * Returns entries from page*30 up to the next 30, fewer on the last page, and an empty list
     * for a page past the end.
     */
    private List<String> sliceBlacklistPage(int page, List<String> blackList){
        List<String> blackListPage = new ArrayList<>();
        int fullStart = page*30;
        for(int begin=fullStart; begin<blackList.size() && begin<fullStart+30; ++begin){
            blackListPage.add(blackList.get(begin));
        }
        return blackListPage;
    }

    /**
     * Sends the frame at index with frame number index+1 and the total entry count, and moves to
     * the next frame only after the lock acknowledges this one. With zero frames one frame with an
     * empty list is still sent, and since 0 >= -1 the chain ends at once.
     */
    private void sendBlacklistFrame(ObservableEmitter<Object> emitter, int index, int allFrameCount,
                                    int originCount, List<List<String>> allChunks){
        RxUnilinkManager.updateCardBlacklist(lockKey.getMac(), lockKey.getEncryptType(),
                lockKey.getEncryptKey(),
                allChunks.isEmpty() ? new ArrayList<>() : allChunks.get(index),
                lockKey.getCardBlackListVer(),
                originCount,
                index + 1)
                .subscribe(o -> {
                    Logger.log("@@@@@index=:" + index + "  allFrameCount:" + allFrameCount);

                    if(index>=allFrameCount-1){
                        emitter.onNext(o);
                    }else{
                        sendBlacklistFrame(emitter, index + 1, allFrameCount, originCount, allChunks);
                    }
                }, emitter::onError);
    }

    /**
     * For industry locks, reads device info and matches its device id against the key's inner
     * list, asking the server on a miss. On success the match is stored in industryLockMsg and one
     * item is emitted so the open command can run.
     */
    private Observable<Object> checkIndustryLock() {
        Logger.log(lockKey.toString());
        return RxUnilinkManager.getLockInfo(lockKey.getMac(),
                lockKey.getEncryptType(), lockKey.getEncryptKey())
                .flatMap(deviceInfo -> {
                    IndustryLockMsg innerLockMsg;
                    try {
                        innerLockMsg = findInnerLock(deviceInfo);
                    } catch (Exception e) {
                        return Observable.error(e);
                    }
                    if (innerLockMsg != null) {
                        industryLockMsg = innerLockMsg;
                        return Observable.just("");
                    } else {
                        return ApiManager.getInnerInfo(lockKey.getMac(), deviceInfo.getDeviceId())
                                .flatMap(indusryLockResult -> {
                                    if (indusryLockResult.isSuccess()) {
                                        IndustryLockMsg innerMsg = indusryLockResult.getData();
                                        // Bind status 0, 4 and 3 map to errors 2005, 2006 and
                                        // 2007. Any other status accepts the server's inner lock
                                        // info and lets the open continue.
                                        if (innerMsg.getBindStatus() == 0) {
                                            return Observable.error(new RxUnilinkManager
                                                    .BleOperateExection(2005,
                                                    0,
                                                    "check_industry_lock_failed"));
                                        } else if (innerMsg.getBindStatus() == 4) {
                                            return Observable.error(new RxUnilinkManager
                                                    .BleOperateExection(2006,
                                                    0,
                                                    "check_industry_lock_failed_other_bind"));
                                        } else if(innerMsg.getBindStatus() == 3){
                                            return Observable.error(new RxUnilinkManager
                                                    .BleOperateExection(2007,
                                                    0,
                                                    "check_industry_lock_failed_no_auth"));
                                        }else {
                                            industryLockMsg = innerMsg;
                                            return Observable.just("");
                                        }
                                    } else {
                                        // A result not marked success fails with command 2008 and
                                        // the server message.
                                        return Observable.error(new RxUnilinkManager
                                                .BleOperateExection(2008,
                                                0,
                                                indusryLockResult.getMsg()));
                                    }
                                })
                                .onErrorResumeNext(throwable -> {
                                    // Errors from the server lookup that are not
                                    // BleOperateExection, such as network failures, become command
                                    // 2004; the 2005 to 2008 errors pass through unchanged.
                                    if (!(throwable instanceof RxUnilinkManager.BleOperateExection)) {
                                        return Observable.error(new RxUnilinkManager.BleOperateExection(
                                                2004,
                                                0,
                                                "check_industry_lock_failed"));
                                    } else {
                                        return Observable.error(throwable);
                                    }
                                });
                    }
                });
    }

    /**
     * Matches by identifier, ignoring case and skipping null identifiers. Returns null for a null
     * or empty list or when nothing matches, which sends checkIndustryLock to the server.
     */
    private IndustryLockMsg findInnerLock(DeviceInfo deviceInfo) throws Exception {
        if (lockKey.getInnerList() == null || lockKey.getInnerList().isEmpty()) {
            return null;
        }
        String deviceId = deviceInfo.getDeviceId();
        for (IndustryLockMsg msg : lockKey.getInnerList()) {
            if (msg.getIdentifier() != null
                    && msg.getIdentifier().equalsIgnoreCase(deviceId)) {

                return msg;
            }
        }
        return null;
    }

    /**
     * Reports card support to the server only when the key's flag differs from whether the scanned
     * device's version is 20; with no scanned device nothing happens. The response and errors are
     * ignored.
     */
    private void syncCardState(){
        if (scanDevice == null)
            return;
        int cardType = scanDevice.getVersion();
        boolean currentHasCard = lockKey.isSupportCard() ? true : false;
        boolean nowHasCard = cardType == 20;
        if (currentHasCard == nowHasCard)
            return;
        ApiManager.updateCardSupport(lockKey.getMac(), cardType == 20 ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(msgModel -> {

                }, throwable -> {

                });
    }

    /**
     * Builds the open request from the key, the password bytes from buildDevice, the network flag,
     * the id of the stored user info and userRole. sendRemoteCommand is the default; the lock-type
     * checks below replace it, and the first check that matches decides.
     */
    private Observable<Object> sendOpenCommand() {
        long lockId = AppDataBase.getInstance(getApplication()).getSmartHomeDao()
                .getUserInfo().getId();
        CloudLock device = buildDevice();
        Observable<Object> observable = RxUnilinkManager.sendRemoteCommand(lockKey.getMac(),
                lockKey.getEncryptType(), lockKey.getEncryptKey(), device.getOpenLockPasswordBytes(),
                !bleReady ? 1 : 0, lockId, userRole());

        if (LockTypeUtil.isChainLock(lockKey.getType())) {
            observable = RxUnilinkManager.sendPrivateKeyCommand(lockKey.getMac(),
                    lockKey.getEncryptType(), lockKey.getEncryptKey(), device.getOpenLockPasswordBytes(),
                    !bleReady ? 1 : 0, lockId, userRole());
        } else if(lockKey.getType() == EnumCollection.LockType.PADLOCK1.getType() ||
                lockKey.getType() == EnumCollection.LockType.PADLOCK4.getType() ||
                LockTypeUtil.isGlassOrDingLock(lockKey.getType())){
            observable = RxUnilinkManager.sendTimedCommand(lockKey.getMac(),
                    lockKey.getEncryptType(), lockKey.getEncryptKey(), device.getOpenLockPasswordBytes(),
                    !bleReady ? 1 : 0, lockId, userRole());
        } else if (LockTypeUtil.isHandleLock(lockKey.getType())) {
            observable = RxUnilinkManager.sendFingerCommand(lockKey.getMac(),
                    lockKey.getEncryptType(), lockKey.getEncryptKey(), device.getOpenLockPasswordBytes(),
                    !bleReady ? 1 : 0, lockId, userRole());
        } else if (LockTypeUtil.isBuckleLock(lockKey.getType())){
            observable = RxUnilinkManager.sendCardCommand(lockKey.getMac(),
                    lockKey.getEncryptType(), lockKey.getEncryptKey(), device.getOpenLockPasswordBytes(),
                    !bleReady ? 1 : 0, lockId, userRole());
        } else if(LockTypeUtil.isUShapedLock(lockKey.getType()) ||
                LockTypeUtil.isChainLock(lockKey.getType())){
            observable = RxUnilinkManager.sendPlainKeyCommand(lockKey.getMac(),
                    lockKey.getEncryptType(), lockKey.getEncryptKey(), device.getOpenLockPasswordBytes(),
                    !bleReady ? 1 : 0, lockId, userRole());
        } else if (LockTypeUtil.isIndustryManageLock(lockKey.getType())) {
            observable = RxUnilinkManager.sendKeyCommand(lockKey.getMac(),
                    lockKey.getEncryptType(), lockKey.getEncryptKey(), device.getOpenLockPasswordBytes(),
                    !bleReady ? 1 : 0, lockId, userRole());
        } else if (LockTypeUtil.isCabinetLock(lockKey.getType())) {
            observable = RxUnilinkManager.sendPasswordCommand(lockKey.getMac(),
                    lockKey.getEncryptType(), lockKey.getEncryptKey(), device.getOpenLockPasswordBytes(),
                    !bleReady ? 1 : 0, lockId, userRole());
        }
        return observable;
    }

    /**
     * Returns an empty observable, which completes with no item, when no inner lock info is
     * loaded; otherwise it calls deleteCloudLockInner with the inner lock id and "1".
     */
    public Observable<Result<String>> queryLockInnerStatus() {
        if (industryLockMsg == null) {
            return Observable.empty();
        }
        return ApiManager.deleteCloudLockInner(lockKey.getMac(), String.valueOf(industryLockMsg.getLockInnerId()), "1");
    }

    /**
     * Builds a new CloudLock on each call from the key's MAC, getBlueKey value and encryption
     * settings; no connection state is carried over.
     */
    private CloudLock buildDevice(){
        CloudLock device = new CloudLock(lockKey.getMac());
        device.setOpenLockPassword(lockKey.getBlueKey());
        device.setEncryptType(lockKey.getEncryptType());
        device.setEntryptKey(lockKey.getEncryptKey());
        return device;
    }

    /**
     * Maps user type to the role code sent with open commands: ADMIN gives 1, AUTH gives 2, and
     * any other type gives 0.
     */
    private int userRole(){
        return EnumCollection.UserType.ADMIN.ordinal() == lockKey.getUserType() ?
                1 :
                (EnumCollection.UserType.AUTH.ordinal() == lockKey.getUserType() ?
                        2 : 0);
    }

    /**
     * Only BleOperateExection errors with code -101 during a manual open count as retryable, so
     * auto opens never retry a scan and never change failCount.
     */
    private boolean isRetryableError(Throwable throwable){
        return throwable instanceof RxUnilinkManager.BleOperateExection &&
                ((RxUnilinkManager.BleOperateExection) throwable).getErrorCode() == -101 &&
                openLockType == EnumCollection.OpenLockType.BLEMANUAL.ordinal();
    }

    /**
     * Callbacks for openLock. onSuccess, onError and onFinished run on the main thread;
     * onElectricChanged is called from an io thread during the post-open read.
     */
    public interface OpenCallback {
        void onSuccess();

        void onFinished();

        void onElectricChanged(int electric);

        void onError(Throwable throwable);

    }

    public LockKey getLockKey() {
        return lockKey;
    }
}
