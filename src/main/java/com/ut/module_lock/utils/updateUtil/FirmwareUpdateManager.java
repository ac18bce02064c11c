/*
 * Runs a lock firmware update over BLE. It asks the server for this lock type's firmware versions,
 * compares them with the current versions in firmwareVersions, downloads the zip files it needs
 * and sends them over one of three transfer paths. A lock can hold a main and a sub firmware, and
 * when both are newer the sub part is downloaded and flashed first. reportProgress splits one
 * progress scale between the two parts and returns a code that tells its caller which part just
 * ended. The overridden hooks share state through progressInfo, firmwareUpdates, connectedDevice,
 * isConfirming and updateSession.
 */
package com.ut.module_lock.utils.updateUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.example.api.ApiManager;
import com.example.api.FileDownloader;
import com.example.download.ProgressListener;
import com.example.entity.base.Results;
import com.example.entity.entity.FirmwareVersionInfo;
import com.ut.database.entity.LockKey;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.utils.bleOperate.BleDeviceManager;
import com.ut.unilink.cloudLock.ScanDevice;
import com.ut.unilink.cloudLock.update.DfuStateListener;
import com.ut.unilink.cloudLock.update.DfuUpdater;
import com.ut.unilink.ble.protocol.UnlockSession;
import com.ut.unilink.firmware.FirmwareUpdater;
import com.ut.unilink.util.BitUtils;
import com.ut.unilink.util.Logger;
import com.solbevo.nativeplugin.ble.BleDevice;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

@SuppressLint("CheckResult")
public class FirmwareUpdateManager extends BaseUpdateUtil {

    /**
     * Device kept by matchesDevice; startUpgrade reads its version flags to pick the transfer
     * path, and a null value falls back to DFU.
     */
    private ScanDevice connectedDevice = null;
    private Context context;
    /**
     * Target versions, type ids and downloaded file paths for the main and sub firmware of this
     * lock.
     */
    private FirmwareVersions firmwareUpdates = new FirmwareVersions();
    /**
     * Set when a DFU update ends with every part done; matchesDevice reads it to report
     * completion, and isIgnored or isCancelled clear it.
     */
    private boolean isConfirming = false;
    /**
     * One progress object reused by download and transfer; progressType 0 marks download, 1
     * transfer and 2 the finished state set here, and reportProgress picks its scale from it.
     */
    private UpdateProgressInfo progressInfo;
    /**
     * Holds the lock's formatted MAC and whether a matching device was seen, which isIgnored uses
     * to start a forced re-download.
     */
    private UpdateSession updateSession = new UpdateSession();

    /**
     * Turns DFU percent into shared progress and, on completion, decides whether to flash the main
     * file next, rescan to confirm, or finish.
     */
    private class DfuListener implements DfuStateListener {
        /**
         * Last code from reportProgress (2 sub part done, 1 all done, 3 still running), kept for
         * onDfuCompleted.
         */
        private int resultCode;
        /**
         * Receives the isDownloadAndUpdate flag from startDfuUpgrade, not a main or sub choice.
         */
        boolean isMainUpdate;
        boolean isSubUpdate;

        /**
         * isSubUpdate is true only when the flashed file is the recorded sub path; with no sub
         * file recorded it stays false.
         */
        public DfuListener(boolean isMainUpdate, String filePath) {
            this.isMainUpdate = isMainUpdate;
            if (firmwareUpdates.subFilePath == null) {
                return;
            }
            isSubUpdate = firmwareUpdates.subFilePath.equals(filePath);
        }

        @Override
        public void onDeviceConnected(String address) {
            Logger.log("", "device connected.");
        }

        @Override
        public void onDeviceConnecting(String address) {
            Logger.log("", "device connecting.");
        }

        @Override
        public void onDeviceDisconnected(String address) {
            Logger.log("", "device disconnected.");
        }

        @Override
        public void onDeviceDisconnecting(String address) {
            Logger.log("", "device disconnecting.");
        }

        @Override
        public void onDfuAborted(String address) {
            Logger.log("", "dfu aborted.");
        }

        @Override
        public void onDfuCompleted(String address) {
            Logger.log("", "dfu completed.");
            // On the download-and-update path the update ends here, showing the main and sub
            // versions joined by an underscore.
            if (isMainUpdate) {
                progressInfo.isDone = true;
                progressInfo.progressPercent = 1;
                progressInfo.progressType = 2;

                Logger.debug("###### mUpdateProgressInfo 3:" + progressInfo);
                callback.onProgressDone(progressInfo);
                callback.showStatusText(firmwareUpdates.mainFirmware.getVersion() + "_" + firmwareUpdates.subFirmware.getVersion());
                return;
            }
            // Code 2 means the sub part finished while main is still needed: downloadedFlag makes
            // onCheckVersion choose the main file next, and connectLock reconnects.
            if (resultCode == 2) {
                firmwareUpdates.downloadedFlag = true;
                connectLock(activity);
            } else if (resultCode == 1) {
                // Every part flashed: reset progress, set isConfirming and rescan with a duration
                // of 20 so matchesDevice can report completion when the lock is found again.
                progressInfo.progressPercent = 0;
                progressInfo.isDone = false;
                progressInfo.progressType = 2;

                Logger.debug("###### mUpdateProgressInfo 4:" + progressInfo);
                callback.onProgressDone(progressInfo);
                isConfirming = true;
                bleManager.scan(activity, 20, true);
            }
        }

        @Override
        public void onDfuProcessStarting(String address) {
            Logger.log("", "dfu process starting.");
        }

        @Override
        public void onEnablingDfuMode(String address) {
            Logger.log("", "enabling dfu mode");
        }

        @Override
        public void onError(String address, int error, int errorType, String message) {
            Logger.log("", "dfu error. " + message);
            // Any DFU error is reported as a scan failure.
            callback.onScanFailed();
        }

        @Override
        public void onFirmwareValidating(String address) {
            Logger.log("", "firmware validating");
        }

        @Override
        public void onProgressChanged(String address, int percent, float currentSpeed, float avgSpeed, int currentPart, int partsTotal) {
            Logger.log("", "progress ----> " + percent + " isUpdateBoot" + isSubUpdate);
            boolean isDone = false;
            // Percent 100 marks this part done, and resultCode keeps the outcome for
            // onDfuCompleted.
            if (percent == 100) {
                isDone = true;
            }
            // Type 1 makes reportProgress use the 90-point transfer scale.
            progressInfo.progressType = 1;
            resultCode = reportProgress(isSubUpdate, percent, 100, isDone, new LockFirmwareUpdater.ProgressCallback() {
                @Override
                public void onProgress(UpdateProgressInfo info) {
                    if (callback != null) {
                        Logger.debug("###### mUpdateProgressInfo 2:" + progressInfo);
                        // Reports the shared progressInfo, which is the same object passed as
                        // info.
                        callback.onProgressDone(progressInfo);
                    }
                }
            });
        }
    }

    /**
     * Main and sub firmware data for this lock: type ids from the lock type table, the server
     * entries chosen for each part, and the local file paths.
     */
    private class FirmwareVersions {
        private FirmwareVersionInfo mainFirmware = null;
        private FirmwareVersionInfo subFirmware = null;
        public boolean downloadedFlag = false;
        public String mainFilePath = null;
        private boolean mainNeeded;
        private int mainTypeId;
        public String subFilePath = null;
        private boolean subNeeded;
        private int subTypeId;
        public String typeMapping;

        /**
         * Local save path is cpuFilePath plus type id plus ".zip"; for example, type id 12 gives
         * cpuFilePath + "12.zip".
         */
        public String buildFirmwarePath(FirmwareVersionInfo firmwareVersionInfo) {
            return cpuFilePath + firmwareVersionInfo.getTypeId() + ".zip";
        }

        public boolean hasUpdate() {
            if (mainNeeded || subNeeded) {
                return true;
            }
            return false;
        }

        public boolean isMainFirmwareNeeded() {
            return mainNeeded;
        }

        public boolean isSubFirmwareNeeded() {
            return subNeeded;
        }

        /**
         * A file belongs to a part when the entry's type id equals that part's id or the id it
         * maps to in VERSION_MAPPING; main is checked first, and a file that matches neither is
         * not recorded.
         */
        public void recordDownloadedFile(String filePath, FirmwareVersionInfo firmwareVersionInfo) {
            if (mainTypeId == firmwareVersionInfo.getTypeId()
                    || (LockVersionTable.VERSION_MAPPING.get(mainTypeId) != null
                    && firmwareVersionInfo.getTypeId() == LockVersionTable.VERSION_MAPPING.get(mainTypeId).intValue())) {
                mainFilePath = filePath;

            } else if (subTypeId == firmwareVersionInfo.getTypeId()
                    || (LockVersionTable.VERSION_MAPPING.get(subTypeId) != null
                    && firmwareVersionInfo.getTypeId() == LockVersionTable.VERSION_MAPPING.get(subTypeId).intValue())) {
                subFilePath = filePath;

            }
        }

        /**
         * Sorts the server list into sub and main entries and sets the needed flags against the
         * current versions stored under key 0 (main) and key 2 (sub); a null or empty list changes
         * nothing.
         */
        public void loadFirmwareList(List<FirmwareVersionInfo> spinnerList, boolean isForceUpdate) {
            if (spinnerList != null) {
                if (spinnerList.size() != 0) {
                    byte[] mainOldVersion = null;
                    byte[] subOldVersion = null;
                    this.mainFirmware = null;
                    this.subFirmware = null;
                    if (firmwareVersions != null) {
                        mainOldVersion = firmwareVersions.get(Integer.valueOf(0));
                    }
                    if (firmwareVersions != null) {
                        subOldVersion = firmwareVersions.get(Integer.valueOf(2));
                    }
                    // Any entry that does not match the sub type id is treated as main, so with
                    // several such entries the last one wins.
                    for (FirmwareVersionInfo info : spinnerList) {
                        if (this.subTypeId == info.getTypeId()
                                || (LockVersionTable.VERSION_MAPPING.get(this.subTypeId) != null
                                && info.getTypeId() == LockVersionTable.VERSION_MAPPING.get(this.subTypeId).intValue())) {
                            this.subFirmware = info;
                            // The version is normalised before isNewerVersion compares it.
                            this.subFirmware.setVersion(formatVersion(info.getVersion()));
                            // With no current version known, the needed flag keeps its earlier
                            // value.
                            if (subOldVersion != null) {
                                this.subNeeded = isNewerVersion(info.getVersion(), subOldVersion);
                            }
                        } else {
                            this.mainFirmware = info;
                            this.mainFirmware.setVersion(formatVersion(info.getVersion()));
                            if (mainOldVersion != null) {
                                this.mainNeeded = isNewerVersion(info.getVersion(), mainOldVersion);
                            }
                        }
                    }
                    String oldVersion;
                    // No server entry for a part: a blank entry carrying the current BCD version
                    // as text keeps mainFirmware and subFirmware non-null for showStatusText.
                    if (this.mainFirmware == null) {
                        this.mainFirmware = new FirmwareVersionInfo();
                        if (mainOldVersion != null) {
                            oldVersion = BitUtils.bcdToString(mainOldVersion, "");
                            oldVersion = formatVersion(oldVersion);
                            this.mainFirmware.setVersion(oldVersion);
                        }
                    }
                    if (this.subFirmware == null) {
                        this.subFirmware = new FirmwareVersionInfo();
                        if (subOldVersion != null) {
                            oldVersion = BitUtils.bcdToString(subOldVersion, "");
                            oldVersion = formatVersion(oldVersion);
                            this.subFirmware.setVersion(oldVersion);
                        }
                    }
                    // Forced mode re-flashes only the main firmware, whatever the versions.
                    if (isForceUpdate) {
                        this.mainNeeded = true;
                        this.subNeeded = false;
                    }
                }
            }
        }

        /**
         * A type string "a,b" gives main id a and sub id b, and a single number gives only the
         * main id; a missing entry or a parse failure leaves the ids at 0.
         */
        public void loadDeviceConfig() {
            this.typeMapping = LockVersionTable.LOCK_TYPE_VERSIONS.get(Integer.valueOf(deviceInfo.getType()));
            if (this.typeMapping != null) {
                try {
                    if (this.typeMapping.contains(",")) {
                        String[] types = this.typeMapping.split(",");
                        this.mainTypeId = Integer.parseInt(types[0]);
                        this.subTypeId = Integer.parseInt(types[1]);
                        return;
                    }
                    this.mainTypeId = Integer.parseInt(this.typeMapping);
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Wraps the LockKey in a LockKeyInfo and delegates.
     */
    public FirmwareUpdateManager(Context context, LockKey lockKey, CompositeDisposable compositeDisposable, UpdateCallback callback, MutableLiveData<Boolean> loading) {
        this(context, new LockKeyInfo(lockKey), compositeDisposable, callback, loading);
    }

    public FirmwareUpdateManager(Context context, LockKeyInfo lockKey, CompositeDisposable compositeDisposable, UpdateCallback callback, MutableLiveData<Boolean> loading) {
        super(context, lockKey, compositeDisposable, callback, loading);
        this.context = context;
        this.progressInfo = new UpdateProgressInfo();
        // The session id is the formatted MAC, which matchesDevice compares ignoring case.
        this.updateSession.setDeviceId(lockKey.getMac());
        // Type ids must be known before any version list is sorted or any file is recorded.
        this.firmwareUpdates.loadDeviceConfig();
    }

    /**
     * Updates the progress info; returns 2 when the sub firmware is finished and the main one
     * follows, 1 when everything is finished and 3 while still in progress.
     */
    private int reportProgress(boolean isSub, long current, long total, boolean isDone, @NonNull LockFirmwareUpdater.ProgressCallback progressCallback) {

        Logger.debug("####### mUpdateProgressInfo.progerssType:" + progressInfo.progressType);
        progressInfo.isDone = false;
        // Download fills a 10-point scale and transfer (type 1) a 90-point scale; type / 2 is
        // integer division, giving 5 and 45.
        int type = 10;
        if (progressInfo.progressType == 1) {
            type = 90;
        }

        // When both parts are needed, each gets half the scale: during transfer, sub at 50 of 100
        // gives 0.5*45 = 22.5, and main at 50 of 100 gives 22.5 + 45 = 67.5.
        if (firmwareUpdates.subNeeded && firmwareUpdates.mainNeeded) {

            if (isSub) {
                progressInfo.progressPercent = BigDecimal.valueOf(current).divide(BigDecimal.valueOf((float) total), 5,RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(type / 2)).floatValue();
                progressCallback.onProgress(progressInfo);
                // A finished sub part still reports progress, then returns 2 so the caller moves
                // on to main.
                if (isDone) {
                    return 2;
                }
            } else {
                progressInfo.progressPercent = BigDecimal.valueOf(current).divide(BigDecimal.valueOf((float) total), 5,RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(type / 2)).add(BigDecimal.valueOf(type / 2)).floatValue();
                // A finished main part returns 1 without calling the callback, so callers send the
                // final state themselves.
                if (isDone) {
                    progressInfo.isDone = true;
                    return 1;
                }
                progressCallback.onProgress(progressInfo);
            }
        } else {
            // Single part: uses the full scale, truncated to an int; for example, 50 of 100 during
            // transfer gives 45.
            progressInfo.progressPercent = BigDecimal.valueOf(current).divide(BigDecimal.valueOf((float) total), 5,RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(type)).intValue();
            if (isDone) {
                // On this path a finished update is marked with percent 1.
                progressInfo.progressPercent = 1;
                progressInfo.isDone = true;
                return 1;
            }
            progressCallback.onProgress(progressInfo);
        }

        return 3;
    }

    /**
     * Strips leading zeros from each dotted part, so "01.02.10" becomes "1.2.10"; each part must
     * be numeric after trimming, or Integer.valueOf throws.
     */
    private String formatVersion(String version) {
        String[] versions = version.split("\\.");
        String formatVersion = "";
        for (int i = 0; i < versions.length; i++) {
            formatVersion = formatVersion + String.valueOf(Integer.valueOf(versions[i].trim())) + ".";
        }
        // Drops the trailing dot added by the loop.
        return formatVersion.substring(0, formatVersion.length() - 1);
    }

    /**
     * DfuListener also receives the flag, so on completion it knows whether this run came from the
     * download-and-update path.
     */
    private void startDfuUpgrade(String filePath, String mac, boolean isDownloadAndUpdate) {
        bleManager.startFirmwareUpdate(context, mac, filePath, new DfuUpdater.DfuCallback() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onScanFailed();
                }
            }

            @Override
            public void onSuccess() {
                Logger.info("dfu started");
            }
        }, new DfuListener(isDownloadAndUpdate, filePath), isDownloadAndUpdate);
    }

    /**
     * Session transfer for legacy devices: errors and disconnects report a scan failure, and
     * completion reports the scan as stopped.
     */
    private void startOtaUpgrade(String filePath, String mac) {
        bleManager.startTransfer(mac, filePath, new UnlockSession.SessionListener() {
            @Override
            public void onError(int event, String message) {
                if (callback != null) {
                    callback.onScanFailed();
                }
            }

            @Override
            public void onProgress(long current, long total, boolean isEnd) {
                progressInfo.progressType = 1;
                // Transfer fills 0 to 89 as an int; for example, 512 of 1024 gives 0.5*89 = 44.5,
                // which truncates to 44.
                progressInfo.progressPercent = BigDecimal.valueOf(current).divide(BigDecimal.valueOf((float) total), 5,RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(89)).intValue();
                progressInfo.isDone = isEnd;
                if (callback != null) {

                    if (isEnd) {
                        progressInfo.progressType = 2;
                        progressInfo.progressPercent = 1;
                        // At the end the state switches to type 2 and percent 1, and the main
                        // version is shown.
                        callback.showStatusText(firmwareUpdates.mainFirmware.getVersion());
                    }
                    callback.onProgressDone(progressInfo);
                }
            }

            @Override
            public void onDisconnect() {
                if (callback != null) {
                    callback.onScanFailed();
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onScanStopped();
                }
            }
        });
    }

    /**
     * Sends to the BLE device of connectedDevice, which startUpgrade has already found non-null on
     * this path.
     */
    private void startTransferUpgrade(String filePath, boolean isDownloadAndUpdate) {
        bleManager.startBleUpgrade(context, filePath, connectedDevice.getBleDevice().getDevice(), isDownloadAndUpdate, new FirmwareUpdater.ProgressListener() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onScanFailed();
                }
            }

            @Override
            public void onProgress(long current, long total, boolean isEnd) {
                progressInfo.progressType = 1;
                // Same 89-point scale as the session transfer.
                progressInfo.progressPercent = BigDecimal.valueOf(current).divide(BigDecimal.valueOf((float) total), 5,RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(89)).intValue();
                progressInfo.isDone = isEnd;
                if (callback != null) {
                    if (isEnd) {
                        progressInfo.progressType = 2;
                        progressInfo.progressPercent = 1;
                        callback.showStatusText(firmwareUpdates.mainFirmware.getVersion());
                    }
                    callback.onProgressDone(progressInfo);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onScanStopped();
                }
            }
        });

    }

    /**
     * Legacy devices use the session transfer, hasVersion64 devices the firmware transfer, and any
     * other or unmatched device DFU.
     */
    private void startUpgrade(String filePath, String mac, boolean isDownloadAndUpdate) {
        if (connectedDevice != null && connectedDevice.isLegacyVersion()) {
            startOtaUpgrade(filePath, mac);
        } else if (connectedDevice != null && connectedDevice.hasVersion64()) {

            startTransferUpgrade(filePath, isDownloadAndUpdate);
        } else {
            startDfuUpgrade(filePath, mac, isDownloadAndUpdate);
        }
    }

    /**
     * Downloads one part from its file URL to its buildFirmwarePath location, reporting on the
     * 10-point download scale.
     */
    private void downloadFirmware(FirmwareVersionInfo firmware, boolean isDownloadAndUpdate) {
        Logger.debug("######download downloading");
        FileDownloader.downloadFile(firmwareUpdates.buildFirmwarePath(firmware), new ProgressListener() {
            // Last reportProgress code for this file; onSuccess acts only when it is 1, meaning
            // the last needed file has finished.
            private int progressResult;

            @Override
            public void onSuccess(String filePath) {
                Logger.info("File Saved!" + filePath);
                firmwareUpdates.recordDownloadedFile(filePath, firmware);
                if (this.progressResult == 1) {
                    if (callback != null) {
                        callback.onScanStopped();
                    }
                    // A forced download goes straight to flashing with the formatted MAC, while a
                    // normal one reconnects through connectLock first.
                    if (isDownloadAndUpdate) {
                        startUpgrade(filePath, Logger.formatMac(deviceInfo.getMac()), true);
                    } else {
                        connectLock(activity);
                    }
                }
            }

            @Override
            public void onProgress(long current, long total, boolean isDone) {

                progressInfo.progressType = 0;
                // The file counts as sub only when its type id equals subTypeId exactly.
                this.progressResult = reportProgress(firmwareUpdates.subTypeId == firmware.getTypeId(), current, total, isDone, new LockFirmwareUpdater.ProgressCallback() {
                    @Override
                    public void onProgress(UpdateProgressInfo info) {
                        if (callback != null) {
                            callback.onProgressInfo(progressInfo);
                        }
                    }
                });
                // Sub finished with main still needed: the main download starts here, while
                // onSuccess for the sub file only records its path.
                if (this.progressResult == 2) {
                    Logger.debug("######download 4");
                    downloadFirmware(firmwareUpdates.mainFirmware, isDownloadAndUpdate);
                } else if (this.progressResult == 1 && callback != null) {
                    // reportProgress skips its callback when the last file completes, so the final
                    // state is sent here.
                    callback.onProgressInfo(progressInfo);
                }
            }

            @Override
            public void onError(int errType) {
                // A failed download ends the update through onUpdateFinished.
                if (callback != null) {
                    callback.onUpdateFinished();
                }
            }
        }, firmware.getFileUrl());
    }

    private void fetchVersions(Consumer<Results<FirmwareVersionInfo>> consumer) {
        // Queries the server with the lock's type string, and the disposable goes into the shared
        // set so it can be disposed along with the others.
        Disposable consumerDisposable = ApiManager.getFirmwareVersions(firmwareUpdates.typeMapping).unsubscribeOn(Schedulers.io())
                .subscribe(consumer, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        // On failure a plain version query still notifies versions, and every mode
                        // then updates the UI state.
                        if (getOpt() == UpdateOpt.GETVERSIONUPDATE) {
                            notifyVersions();
                        }
                        notifyUpdateState();
                    }
                });
        disposables.add(consumerDisposable);
    }

    /**
     * Direct mode counts as both direct and updating, and every mode except a plain version query
     * counts as updating.
     */
    private void notifyUpdateState() {
        boolean isUpdating = false;
        boolean isDirectUpdating = false;

        if (getOpt() == UpdateOpt.DIRECTVERSIONUPDATE) {
            isDirectUpdating = true;
        }

        if (getOpt() != UpdateOpt.GETVERSIONUPDATE) {
            isUpdating = true;
        }

        if (callback != null) {
            callback.setUpdateState(isDirectUpdating, isUpdating);
        }
    }

    @Override
    protected void onCheckVersion() {
        // Flashes sub first when it is needed and not yet marked done; otherwise flashes main and
        // clears downloadedFlag, so a later update starts from sub again.
        if (firmwareUpdates.subNeeded && !firmwareUpdates.downloadedFlag) {
            startUpgrade(firmwareUpdates.subFilePath, deviceInfo.getMac(), false);
        } else {
            startUpgrade(firmwareUpdates.mainFilePath, deviceInfo.getMac(), false);
            firmwareUpdates.downloadedFlag = false;
        }
    }

    /**
     * A plain query only notifies versions, a check only stops loading, and other modes download
     * sub first, or main when only main is needed.
     */
    @Override
    protected void onVersionReady() {
        fetchVersions((Results<FirmwareVersionInfo> results) -> {

            if (getOpt() == UpdateOpt.GETVERSIONUPDATE) {
                notifyVersions();
            }

            if (results.isSuccess()) {

                List<FirmwareVersionInfo> versionList = results.getData();
                // An empty list, or no part newer, ends with onUpdateNotNeeded.
                if (versionList.size() > 0) {
                    firmwareUpdates.loadFirmwareList(versionList, false);
                    if (firmwareUpdates.hasUpdate()) {

                        switch (getOpt()) {
                            case GETVERSIONUPDATE:
                                break;

                            case CHECKVERSIONUPDATE:
                                if (callback != null) {
                                    callback.onLoadingChanged(false);
                                }
                                break;
                            default:
                                if (callback != null) {
                                    callback.onUpdateStart();
                                }
                                if (firmwareUpdates.isSubFirmwareNeeded()) {
                                    Logger.debug("######download 1");
                                    downloadFirmware(firmwareUpdates.subFirmware, false);
                                } else if (firmwareUpdates.isMainFirmwareNeeded()) {
                                    Logger.debug("######download 2");
                                    downloadFirmware(firmwareUpdates.mainFirmware, false);
                                }
                                break;
                        }
                        return;
                    }
                }
                if (callback != null) {
                    callback.onUpdateNotNeeded();
                }
            } else {
                notifyUpdateState();
            }
        });
    }

    @Override
    protected void onLockVersionReady() {
        checkVersionUpdate();
    }

    @Override
    protected boolean matchesDevice(ScanDevice device) {
        Logger.debug("" + device.getAddress() + " isConfirming:" + isConfirming + "  mFirmwareUpdateListener:" + callback);
        // Formatted MAC match: marks the device active and flags the session, so a later isIgnored
        // starts a forced re-download.
        if (updateSession.getDeviceId().equalsIgnoreCase(device.getAddress())) {
            if (isConfirming && callback != null) {
                callback.setButtonEnabled(true);
            }
            device.setActive(true);
            updateSession.startUpdating();
            return true;
        } else if ("TYPE-C_BOOT".equals(device.getName())) {
            // A device named TYPE-C_BOOT is accepted whatever its address and kept with device id
            // 0.
            device.setActive(true);
            updateSession.startUpdating();
            connectedDevice = device;
            connectedDevice.setDeviceId(0);
            connectedDevice.setBleDevice(connectedDevice.getBleDevice());
            return true;
        } else if (!deviceInfo.getMac().equals(device.getAddress())) {
            // Addresses that match neither the session id nor the raw MAC are rejected.
            return false;
        } else {
            // Raw MAC match: resets the BLE state to 0, reports completion if confirming, and
            // keeps the device for startUpgrade.
            BleDevice bleDevice = device.getBleDevice();
            bleDevice.setState(0);
            device.setBleDevice(bleDevice);
            if (isConfirming && callback != null) {
                progressInfo.isDone = true;
                progressInfo.progressPercent = 1;
                Logger.debug("###### mUpdateProgressInfo 1:" + progressInfo);
                callback.onProgressDone(progressInfo);
                callback.showStatusText(firmwareUpdates.mainFirmware.getVersion() + "_" + firmwareUpdates.subFirmware.getVersion());
            }
            connectedDevice = device;
            return true;
        }
    }


    @Override
    protected boolean isIgnored() {
        // While confirming, the flag is consumed and the device ignored; after a seen device, the
        // session is cleared, the step goes back to version checking and a forced download of
        // main, or of sub if main has no URL, starts and then flashes directly.
        if (isConfirming) {
            isConfirming = false;
            return true;
        } else if (updateSession.isUpdating()) {
            updateSession.stopUpdating();
            currentStep = STEP_CHECK_VERSION;
            fetchVersions((Results<FirmwareVersionInfo> results) -> {

                if (results.isSuccess()) {

                    List<FirmwareVersionInfo> versionList = results.getData();
                    if (versionList.size() > 0) {
                        if (callback != null) {
                            callback.onUpdateStart();
                        }
                        // Force marks only main as needed, so reportProgress uses the single-part
                        // scale.
                        firmwareUpdates.loadFirmwareList(versionList, true);
                        FirmwareVersionInfo firmware = null;
                        Logger.debug("######download 3");
                        if (firmwareUpdates.mainFirmware != null &&
                                firmwareUpdates.mainFirmware.getFileUrl() != null) {
                            firmware = firmwareUpdates.mainFirmware;
                        } else if (firmwareUpdates.subFirmware != null &&
                                firmwareUpdates.subFirmware.getFileUrl() != null) {
                            firmware = firmwareUpdates.subFirmware;
                        } else {
                            if (callback != null) {
                                callback.onUpdateFinished();
                            }
                            return;
                        }
                        downloadFirmware(firmware, true);
                        return;
                    }
                }
                notifyUpdateState();
            });
            return true;
        }
        return super.isIgnored();
    }

    @Override
    protected boolean isCancelled() {
        // While confirming with a callback, the button is disabled and true returned; without a
        // callback the flag is still cleared and the base class decides.
        if (isConfirming) {
            isConfirming = false;
            if (callback != null) {
                callback.setButtonEnabled(false);
                return true;
            }
        }
        return super.isCancelled();
    }

    @Override
    protected void startScan(Activity activity) {
        // Scans with the default duration; the DFU confirm step rescans with 20 instead.
        bleManager.scan(activity, BleDeviceManager.defaultScanDuration, true);
    }
}
