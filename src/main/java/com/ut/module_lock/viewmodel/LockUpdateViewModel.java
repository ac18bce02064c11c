/*
 * Connects the firmware-update screen to an updater object and turns its callbacks into LiveData.
 * initUpdater must run first: it picks LockFirmwareUpdater for smart locks, or
 * FirmwareUpdateManager otherwise, and passes this view model as the callback together with the
 * shared disposables and loadingState. The UI starts work with startScan (checkType 0) or
 * checkVersionUpdate (checkType 1). The updater then reports back through the callbacks, which
 * clear the spinner, reset updating, post errors or progress and release the wake lock taken when
 * flashing starts. On success, showStatusText merges the new version into the stored JSON, saves
 * it locally and reports it to the server, queuing an offline upload when that fails.
 */
package com.ut.module_lock.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.PowerManager;

import androidx.lifecycle.MutableLiveData;

import com.example.api.ApiManager;
import com.google.gson.Gson;
import com.ut.database.repository.LockKeyRepository;
import com.ut.database.database.DatabaseManager;
import com.ut.database.entity.IoTCard;
import com.ut.database.entity.LockKey;
import com.ut.database.entity.LockVersionObject;
import com.ut.database.util.LockTypeUtil;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.base.offlineOperation.UploadOfflineLockVersionUtil;
import com.ut.module_lock.utils.LockUtils;
import com.ut.module_lock.utils.bleOperate.BleDeviceManager;
import com.ut.module_lock.utils.helper.CommonUtils;
import com.ut.module_lock.utils.helper.LogUtils;
import com.ut.module_lock.utils.updateUtil.BaseUpdateUtil;
import com.ut.module_lock.utils.updateUtil.FirmwareUpdateManager;
import com.ut.module_lock.utils.updateUtil.LockFirmwareUpdater;
import com.ut.unilink.util.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LockUpdateViewModel extends LockBaseViewModel implements BaseUpdateUtil.UpdateCallback {
    /**
     * Written from updater callbacks, hence volatile. onScanStopped sets it true,
     * checkVersionUpdate copies its argument in, and the terminal callbacks set it back to false.
     */
    public volatile boolean updating;

    private IoTCard card;
    private LockKey lockKey;

    /**
     * Carries the version strings for display. onConnectFailed posts null, so observers must
     * accept a null array.
     */
    public MutableLiveData<String[]> versionsLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseUpdateUtil.UpdateProgressInfo> downloadProgress = new MutableLiveData<>();  //给ui的livedata
    /**
     * Stays null until initUpdater, and every method that dereferences it assumes initUpdater has
     * already run.
     */
    public BaseUpdateUtil updater = null;
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> resultFlag = new MutableLiveData<>();
    public MutableLiveData<String> errorMsg = new MutableLiveData<>();
    /**
     * Posted only by startScan, with 20 * 1000 = 20000, when the lock is not a smart lock or no
     * lockKey is set.
     */
    public MutableLiveData<Long> timeout = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasError = new MutableLiveData<>();

    /**
     * Caches the last versions shown, so that several callbacks can re-post them after an error or
     * a no-op check.
     */
    private String[] lastVersions = null;

    public LockUpdateViewModel(Application application) {
        super(application);
    }

    public void checkVersionUpdate(Activity activity, boolean updating) {
        // Recording 1 makes onBatteryLevel pick the update-error text instead of the version-read
        // text.
        checkType = 1;
        getLoadingState().postValue(true);
        this.updating = updating;
        // Only starts the check; the outcome arrives later through the callbacks.
        updater.checkUpdate(activity);
        LogUtils.logMessage("======== checkVersionUpdate:" + this.updating);
    }

    public BleDeviceManager getBleOperate() {
        return updater.bleManager;
    }


    /**
     * Not a callback override, so it runs only when the owner calls it. It ends a check by
     * releasing the wake lock and re-posting any cached versions.
     */
    public void onVersionCheckDone() {
        getLoadingState().postValue(false);
        CommonUtils.releaseWakeLock(wakeLock);
        loading.postValue(true);
        updating = false;
        if (lastVersions != null) {
            versionsLiveData.postValue(lastVersions);
        }
    }

    @Override
    public void onBatteryLevel(int errorCode) {
        getLoadingState().postValue(false);
        updating = false;
        loading.postValue(true);
        if (errorCode == -101) {
            errorMessage.postValue(getContext().getString(R.string.lock_tip_ble_not_finded));
        } else if (errorCode == -103) {
            authResult.postValue(true);
        }
        // 0：扫描获取版本，1：升级前检查版本
        if (checkType == 0) {
            errorMsg.postValue(getContext().getString(R.string.lock_update_unable_get_version));
        } else {
            errorMsg.postValue(getContext().getString(R.string.lock_update_lock_error));
        }
        LogUtils.logMessage("========onScanFailed:" + updating);
    }

    /**
     * Declared after its first use, but as a field it exists before any method runs; it starts at
     * 0, the scan case.
     */
    private int checkType = 0;

    public void startScan(Activity activity) {
        checkType = 0;
        // A null lockKey falls through to the timeout branch, as non-smart locks do.
        if (lockKey != null && LockTypeUtil.isSmartLock(lockKey.getType())) {
            getLoadingState().postValue(true);
        } else {
            timeout.postValue(20 * 1000l);
        }
        updater.connect(activity);
    }

    public void stopScan(Activity activity) {
        // Only registers the updater's battery receiver with the activity. cancelUpdate
        // unregisters it, so the two calls should be paired on the same activity.
        updater.registerBatteryReceiver(activity);
    }

    public void applyUpdateOpt(BaseUpdateUtil.UpdateOpt opt) {
        updater.setOpt(opt);
    }

    public void cancelUpdate(Activity activity) {
        updater.unregisterBatteryReceiver(activity);
    }

    /**
     * Acquired in onScanStopped and released in onVersionCheckDone, onScanFailed,
     * onUpdateNotNeeded, showStatusText and onCleared.
     */
    private PowerManager.WakeLock wakeLock = null;

    @Override
    public void onLoadingChanged(boolean result) {
        loading.postValue(true);
        getLoadingState().postValue(false);
        resultFlag.postValue(result);
    }

    @Override
    public void showVersionInfo(String[] versions) {
        getLoadingState().postValue(false);
        versionsLiveData.postValue(versions);
        this.lastVersions = versions;
    }

    @Override
    public void onUpdateStart() {
        getLoadingState().postValue(false);
        loading.postValue(false);
    }

    @Override
    public void onScanStarted() {
        getLoadingState().postValue(true);
    }

    @Override
    public void onScanStopped() {
        wakeLock = CommonUtils.acquireWakeLock(getContext(), wakeLock);
        getLoadingState().postValue(false);
        updating = true;
        BaseUpdateUtil.UpdateProgressInfo info = new BaseUpdateUtil.UpdateProgressInfo();
        info.progressType = 1;
        info.progressPercent = 0;
        downloadProgress.postValue(info);
        LogUtils.logMessage("======== onStartUpdateFirmware:" + updating);
    }

    @Override
    public void onConnectFailed() {
        getLoadingState().postValue(false);
        updating = false;
        versionsLiveData.postValue(null);
        LogUtils.logMessage("========onGetLockFirmwareVersionError:" + updating);
    }

    @Override
    public void onScanProgress(int errorCode) {
        loading.postValue(true);
        getLoadingState().postValue(false);
        updating = false;
        getToastMessage().postValue(getContext().getString(R.string.lock_device_key_connect_failed));
        LogUtils.logMessage("========onConnectFailed:" + updating);
    }

    @Override
    public void onUpdateFinished() {
        loading.postValue(true);
        updating = false;
        errorMsg.postValue(getContext().getString(R.string.lock_update_lock_error));
        getToastMessage().postValue(getContext().getString(R.string.lock_update_download_new_version_error));
        LogUtils.logMessage("======== onDownloadError:" + updating);
    }

    @Override
    public void onScanFailed() {
        CommonUtils.releaseWakeLock(wakeLock);
        getLoadingState().postValue(false);
        getToastMessage().postValue(getContext().getString(R.string.lock_update_lock_error));
        updating = false;
        loading.postValue(true);
        errorMsg.postValue(getContext().getString(R.string.lock_update_lock_error));
        LogUtils.logMessage(" ======== onUpdateFirmwareError:" + updating);
    }

    @Override
    public void onVersionTooLow() {
        loading.postValue(true);
        getLoadingState().postValue(false);
        updating = false;
        getToastMessage().postValue(getContext().getString(R.string.lock_update_toast_mobile_elec_too_low));
        errorMsg.postValue(getContext().getString(R.string.lock_update_lock_error));
    }


    private void uploadOfflineVersion(String mac, String version) {
        // Hands the version to a queue so it can be uploaded later, when the online report fails.
        UploadOfflineLockVersionUtil.enqueueLockVersionUpload(mac, version);
    }

    @Override
    public void setButtonEnabled(boolean isUpdateError) {
        hasError.postValue(isUpdateError);
        getLoadingState().postValue(false);
        errorMsg.postValue(getContext().getString(R.string.lock_update_lock_error));

    }

    public void initUpdater(LockKey lockKey) {
        // Must run before any other method that uses updater. The lockKey type decides which
        // updater class handles the scan and flash steps.
        this.lockKey = lockKey;
        if (LockTypeUtil.isSmartLock(lockKey.getType())) {
            updater = new LockFirmwareUpdater(getContext(), this.lockKey, disposables, this, loadingState);
        } else {
            updater = new FirmwareUpdateManager(getContext(), this.lockKey, disposables, this, loadingState);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases any wake lock still held when the screen goes away.
        CommonUtils.releaseWakeLock(wakeLock);
    }

    @Override
    public void onProgressInfo(BaseUpdateUtil.UpdateProgressInfo info) {
        LogUtils.logTagged("updateLock download", (info.toString()));
        downloadProgress.postValue(info);
    }

    @Override
    public void onProgressDone(BaseUpdateUtil.UpdateProgressInfo info) {
        LogUtils.logTagged("updateLock", (info.toString()));
        downloadProgress.postValue(info);
    }

    @Override
    public void setUpdateState(boolean isButtonEnabled, boolean isUpdating) {
        loading.postValue(true);
        getLoadingState().postValue(false);
        updating = false;
        if (isButtonEnabled) {
            errorMsg.postValue(getContext().getString(R.string.lock_update_lock_error));
        } else {
            String[] lastVersions = this.lastVersions;
            if (lastVersions != null) {
                versionsLiveData.postValue(lastVersions);
            }
        }
        if (isUpdating) {
            getToastMessage().postValue(getContext().getString(R.string.lock_update_get_new_version_error));
        }
        LogUtils.logMessage("======== onGetLockFirmwareVersionError:" + updating);
    }

    @Override
    public void onUpdateNotNeeded() { //不需要升级
        // The check found nothing newer: it releases the wake lock, shows the newest-version toast
        // and restores the cached versions.
        CommonUtils.releaseWakeLock(wakeLock);
        getLoadingState().postValue(false);
        loading.postValue(true);
        getToastMessage().postValue(getContext().getString(R.string.mine_version_update_is_newest_version));
        updating = false;
        if (lastVersions != null) {
            versionsLiveData.postValue(lastVersions);
        }
    }

    @Override
    public void showStatusText(String statusText) {
        CommonUtils.releaseWakeLock(wakeLock);
        getToastMessage().postValue(getContext().getString(R.string.lock_update_lock_success));
        updating = false;
        loading.postValue(true);
        updater.parseFirmwareVersion(statusText);
        lastVersions = updater.getVersionInfo();

        if (lockKey != null) {
            // Merges before saving, so both the local row and the server get the JSON form and not
            // the raw text.
            String finalInternalVersion = mergeVersion(statusText, lockKey.getCommunicationVersion());
            String mac = lockKey.getMac();
            lockKey.setCommunicationVersion(finalInternalVersion);
            saveLockKey(lockKey); //更新数据库里的数据
            // If the server accepts the version, the lock key is synced again; a rejected response
            // or a network error queues the version for offline upload instead.
            Disposable disposable = ApiManager.updateCommuVersion(mac, finalInternalVersion).subscribe(result -> {
                if (result.isSuccess()) {
                    LockUtils.syncLockKey(lockKey.getType(), lockKey.getMac(), lockKey.getEncryptType(), lockKey.getEncryptKey(), getContext(), disposables);
                } else {
                    uploadOfflineVersion(mac, finalInternalVersion);
                }
            }, new NetworkErrorHandler() {
                @Override
                public void accept(Throwable throwable) {
                    super.accept(throwable);
                    uploadOfflineVersion(mac, finalInternalVersion);
                }
            });
            // Added to disposables so the request is cancelled if the view model is cleared.
            disposables.add(disposable);
        } else {

            Logger.log("-----version---" + statusText);
            // With no lockKey, the same merge, save and report steps run against card, using its
            // BLE mac and the updateCommuVer endpoint.
            String finalInternalVersion = mergeVersion(statusText,card.getCommunicationVersion());
            String mac = card.getBleMac();
            card.setCommunicationVersion(finalInternalVersion);
            saveCard(card);


            Disposable disposable = ApiManager.updateCommuVer(mac, finalInternalVersion).subscribe(result -> {
                if (!result.isSuccess()) {
                    uploadOfflineVersion(mac, finalInternalVersion);
                }
            }, new NetworkErrorHandler() {
                @Override
                public void accept(Throwable throwable) {
                    super.accept(throwable);
                    uploadOfflineVersion(mac, finalInternalVersion);
                }
            });

            disposables.add(disposable);
        }

    }

    private void saveCard(IoTCard ioTCard){
        // Fire-and-forget insert on the io scheduler, so the caller does not wait and any failure
        // is not reported back.
        Schedulers.io().scheduleDirect(()->{
            DatabaseManager.getInstance().getIoTCardDao().insert(ioTCard);
        });
    }

    private void saveLockKey(LockKey lockKey) {
        // Like saveCard, the save runs on the io scheduler without waiting for the result.
        Schedulers.io().scheduleDirect(() -> {
            LockKeyRepository.getInstance().saveLock(lockKey);
        });
    }

    @Override
    public void onUpdateCancelled() {
    }

    @Override
    public void onUpdateReady() {
    }

    private String mergeVersion(String statusText, String internalVersion) {
        // Writes statusText into the parsed version JSON. For example, "1.2,3.4" sets cpu0App to
        // "1.2" and cpu1App to "3.4"; "1.2_0.9" sets cpu0App to "1.2" and cpu0Boot to "0.9"; any
        // other text becomes cpu0App. When internalVersion is null, Gson returns null, and the raw
        // statusText is returned as it is.
        Gson gson = new Gson();
        LockVersionObject versionObject = gson.fromJson(internalVersion, LockVersionObject.class);
        if (null != versionObject) {
            if (statusText.contains(",")) {
                String[] versionStr = statusText.split("\\,");
                versionObject.setCpu0AppVersion(versionStr[0]);
                versionObject.setCpu1AppVersion(versionStr[1]);
            } else if (statusText.contains("_")) {
                String[] versionStr = statusText.split("_");
                versionObject.setCpu0AppVersion(versionStr[0]);
                versionObject.setCpu0BootVersion(versionStr[1]);
            } else {
                versionObject.setCpu0AppVersion(statusText);
            }
            statusText = gson.toJson(versionObject);
        }
        return statusText;
    }
}
