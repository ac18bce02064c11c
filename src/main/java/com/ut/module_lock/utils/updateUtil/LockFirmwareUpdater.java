/*
 * Checks a lock's two firmware images (CPU 0 and CPU 1) against the latest versions from the
 * server, downloads the newer files and sends them to the lock over Bluetooth, reporting progress
 * through the callback. Control starts in the base class hooks onVersionReady or
 * onLockVersionReady and runs through getWebNewVersionInfo, markNeedUpdate and checkAndDownload.
 * downloadCpuFile then stores each file and reconnects, and onCheckVersion passes the files to
 * downloadFromDevice. The needUpdateCpu flags, the firmwareInfos map and the single progress
 * object are shared across these steps. When both images are needed, CPU 1 is always handled
 * before CPU 0, in both downloading and flashing, and hasBooted marks that the second stage is
 * due.
 */
package com.ut.module_lock.utils.updateUtil;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.example.api.ApiManager;
import com.example.api.FileDownloader;
import com.example.download.ProgressListener;
import com.example.entity.base.Results;
import com.example.entity.entity.FirmwareVersionInfo;
import com.ut.database.entity.LockKey;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.utils.bleOperate.BleError;
import com.ut.module_lock.utils.helper.LogUtils;
import com.ut.unilink.frame.command.FirmwareUpdater;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class LockFirmwareUpdater extends BaseUpdateUtil {

    /**
     * Type ids sent to the version query; markNeedUpdate maps id 1007 to slot 0 and 1008 to slot
     * 1, and ignores any other id.
     */
    private String typeIds = "1007,1008";
    /**
     * Server version info keyed by CPU slot 0 or 1; downloadCpuFile, parseFirmwareVersion and
     * joinVersions all read from it, so a slot is only usable after markNeedUpdate has filled it.
     */
    private Map<Integer, FirmwareVersionInfo> firmwareInfos = new HashMap<>();
    /**
     * Set when a slot must be updated, either from the version comparison or from the lock's own
     * status in onLockVersionReady; cleared by onLockVersionReady and parseFirmwareVersion.
     */
    private boolean needUpdateCpu0;
    private boolean needUpdateCpu1;
    /**
     * One progress object reused for every report; computeProgress writes into it and every
     * callback receives this same instance.
     */
    private UpdateProgressInfo progress = new UpdateProgressInfo();
    /**
     * True once CPU 1 has been flashed and the lock is reconnecting, so the next onCheckVersion
     * sends CPU 0 instead of repeating CPU 1; each new download resets it.
     */
    private boolean hasBooted = false;

    public LockFirmwareUpdater(Context context, LockKey lockKey, CompositeDisposable disposables, UpdateCallback callback, MutableLiveData<Boolean> loadingData) {
        super(context, new LockKeyInfo(lockKey), disposables, callback, loadingData);
    }

    private void getWebNewVersionInfo() {
        if (callback != null) callback.onScanStarted();
        LogUtils.logTagged("updateLock", "getWebNewVersionInfo");
        // Both type ids are queried in one request, and the subscription is added to disposables
        // so it is released with the others.
        Disposable disposable = ApiManager.getFirmwareVersions(typeIds)
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Consumer<Results<FirmwareVersionInfo>>() {
                    @Override
                    public void accept(Results<FirmwareVersionInfo> firmwareVersionInfos) {
                        if (firmwareVersionInfos.isSuccess()) {
                            List<FirmwareVersionInfo> data = firmwareVersionInfos.getData();
                            // Every returned entry updates its slot first, so both flags are
                            // settled before checkAndDownload decides what to do.
                            for (FirmwareVersionInfo info : data) {
                                markNeedUpdate(info);
                            }
                            checkAndDownload();
                        } else {
                            // On an unsuccessful result nothing is marked; the get-version mode
                            // still receives notifyVersions, and setUpdateState is told whether
                            // this was a direct update and whether it was anything other than a
                            // version query.
                            if (getOpt() == UpdateOpt.GETVERSIONUPDATE) {
                                notifyVersions();
                            }
                            boolean isDirect = getOpt() == UpdateOpt.DIRECTVERSIONUPDATE;
                            boolean isGetVer = getOpt() == UpdateOpt.GETVERSIONUPDATE;
                            if (callback != null) callback.setUpdateState(isDirect, !isGetVer);
                        }
                    }
                }, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The shared network handler runs first, then the same fallback as for an
                        // unsuccessful result.
                        super.accept(throwable);
                        if (getOpt() == UpdateOpt.GETVERSIONUPDATE) {
                            notifyVersions();
                        }
                        boolean isDirect = getOpt() == UpdateOpt.DIRECTVERSIONUPDATE;
                        boolean isGetVer = getOpt() == UpdateOpt.GETVERSIONUPDATE;
                        if (callback != null) callback.setUpdateState(isDirect, !isGetVer);
                    }
                });
        disposables.add(disposable);
    }

    private void markNeedUpdate(FirmwareVersionInfo info) {
        // Flags are ORed, so a slot that is already flagged stays flagged; if the lock's installed
        // version bytes for a slot are unknown, the info is stored but the flag is left as it was.
        if (1007 == info.getTypeId()) {
            firmwareInfos.put(0, info);
            if (firmwareVersions != null) {
                byte[] bytes = firmwareVersions.get(0);
                if (bytes != null) {
                    needUpdateCpu0 = needUpdateCpu0 | isNewerVersion(info.getVersion(), bytes);
                }
            }
        } else if (1008 == info.getTypeId()) {
            firmwareInfos.put(1, info);
            if (firmwareVersions != null) {
                byte[] bytes = firmwareVersions.get(1);
                if (bytes != null) {
                    needUpdateCpu1 = needUpdateCpu1 | isNewerVersion(info.getVersion(), bytes);
                }
            }
        }
    }

    private void checkAndDownload() {
        LogUtils.logTagged("updateLock", "checkAndDownload needUpdateCpu0" + needUpdateCpu0 + " needUpdateCpu1" + needUpdateCpu1);
        // With neither slot flagged, only the get-version mode still gets notifyVersions before
        // the no-update callback.
        if (!(needUpdateCpu0 || needUpdateCpu1)) {
            if (getOpt() == UpdateOpt.GETVERSIONUPDATE) {
                notifyVersions();
            }
            if (callback != null) callback.onUpdateNotNeeded();
            return;
        }
        // The get-version and check modes only report; every other mode starts the download.
        switch (getOpt()) {
            case GETVERSIONUPDATE:
                notifyVersions();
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
                // CPU 1 goes first; when both slots are flagged, downloadCpuFile chains CPU 0
                // after it finishes.
                if (needUpdateCpu1) {
                    downloadCpuFile(1);
                } else if (needUpdateCpu0) {
                    downloadCpuFile(0);
                }
                break;
        }
    }

    @Override
    public void parseFirmwareVersion(String version) {
        // The version argument is ignored. The expected version of the first slot that is still
        // flagged is taken from the server info, written into firmwareVersions, and that flag is
        // cleared. An empty parse result returns early and leaves the flag set, and only one slot
        // is handled per call.
        if (needUpdateCpu0) {
            byte[] versionBs = parseVersionBytes(firmwareInfos.get(0).getVersion());
            if (versionBs.length != 0) {
                firmwareVersions.put(0, versionBs);
                needUpdateCpu0 = false;
            } else {
                return;
            }
        } else if (needUpdateCpu1) {
            byte[] versionBs = parseVersionBytes(firmwareInfos.get(1).getVersion());
            if (versionBs.length != 0) {
                firmwareVersions.put(1, versionBs);
                needUpdateCpu1 = false;
            } else {
                return;
            }
        }
    }

    private void downloadCpuFile(final int cpuTypeNumber) {
        LogUtils.logTagged("updateLock", "download cpuTypeNumber" + cpuTypeNumber);
        LogUtils.logTagged("updateLock", "download=" + firmwareInfos.get(cpuTypeNumber).toString());
        // Reset so that onCheckVersion starts with the first image of the new cycle.
        hasBooted = false;
        // Each slot's file is saved under cpuFilePath with the slot number appended, which is the
        // same path downloadFromDevice later sends.
        FileDownloader.downloadFile(cpuFilePath + cpuTypeNumber, new ProgressListener() {
            // Holds the last computeProgress result so that onSuccess can tell whether this was
            // the final file.
            private int retCode;

            @Override
            public void onProgress(long readLength, long countLength, boolean done) {
                // Type 0 selects the 10-point download range in computeProgress.
                progress.progressType = 0;
                retCode = computeProgress(cpuTypeNumber, readLength, countLength, done, new ProgressCallback() {
                    @Override
                    public void onProgress(UpdateProgressInfo info) {
                        if (callback != null) callback.onProgressInfo(progress);
                    }
                });
                // A return of 2 means CPU 1 finished while CPU 0 is still pending, so the CPU 0
                // download starts from inside this callback.
                if (retCode == 2) {
                    downloadCpuFile(0);
                } else if (retCode == 1) {
                    if (callback != null) callback.onProgressInfo(progress);
                }
            }

            @Override
            public void onSuccess(String md5) {
                // Only the final file (return 1) triggers a reconnect to the lock; after the first
                // of two files, the chained download is already running.
                if (retCode == 1) {
                    connectLock(activity);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) callback.onUpdateFinished();
            }

        }, firmwareInfos.get(cpuTypeNumber).getFileUrl());
    }

    // Returns 2 when the first of two CPU images is finished, 1 when everything is finished, 3 otherwise.
    private int computeProgress(final int cpuTypeNumber, long readLength, long countLength, boolean done, @NonNull ProgressCallback cb) {
        // Download progress (type 0) uses a range of 10 and flashing (type 1) a range of 90. With
        // both CPUs pending, CPU 1 fills the first half and CPU 0 the second; because
        // progressRange / 2 is integer division, each half is 5 or 45. For example, downloading
        // CPU 0 with 300 of 1000 bytes gives 0.3 × 5 + 5 = 6.5. A zero countLength makes
        // BigDecimal.divide throw ArithmeticException.
        progress.isDone = false;
        int progressRange = progress.progressType == 1 ? 90 : 10;
        if (needUpdateCpu0 && needUpdateCpu1) {
            if (cpuTypeNumber == 1) {
                progress.progressPercent = BigDecimal.valueOf(readLength)
                        .divide(BigDecimal.valueOf((float) countLength), 5, RoundingMode.HALF_UP)
                        .multiply(BigDecimal.valueOf(progressRange / 2)).floatValue();
                // For CPU 1 the callback also fires on the last chunk, before the method returns
                // 2.
                cb.onProgress(progress);
                if (done) {
                    return 2;
                }
            } else {
                progress.progressPercent = BigDecimal.valueOf(readLength)
                        .divide(BigDecimal.valueOf((float) countLength), 5, RoundingMode.HALF_UP)
                        .multiply(BigDecimal.valueOf(progressRange / 2))
                        .add(BigDecimal.valueOf(progressRange / 2)).floatValue();
                // On completion the percent is set to 1 and the callback is skipped; the caller
                // acts on the return value instead.
                if (done) {
                    progress.progressPercent = 1f;
                    progress.isDone = true;
                    return 1;
                }
                cb.onProgress(progress);
            }
        } else {
            // With one CPU pending the whole range is used and intValue truncates, so 370 of 1000
            // bytes during flashing gives 0.37 × 90 = 33.3, reported as 33.
            progress.progressPercent = BigDecimal.valueOf(readLength)
                    .divide(BigDecimal.valueOf((float) countLength), 5, RoundingMode.HALF_UP)
                    .multiply(BigDecimal.valueOf(progressRange)).intValue();
            if (done) {
                progress.progressPercent = 1f;
                progress.isDone = true;
                return 1;
            }
            cb.onProgress(progress);
        }
        return 3;
    }

    @Override
    protected void onVersionReady() {
        getWebNewVersionInfo();
    }

    @Override
    protected void onLockVersionReady() {
        // Flags are rebuilt from the lock's own status read, not from earlier server comparisons.
        needUpdateCpu0 = false;
        needUpdateCpu1 = false;
        // A mutable holder is used because the anonymous consumers can only capture effectively
        // final locals.
        AtomicBoolean startCheckVer = new AtomicBoolean(false);
        bleManager.readLockData(deviceInfo.getMac())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] states) {
                        // A states[0] of 1 continues with the normal checkVersionUpdate; any other
                        // value flags CPU 0 and reports the version as too low. A states[1] of 0
                        // flags CPU 1 independently.
                        if (states[0] == 1) {
                            checkVersionUpdate();
                        } else {
                            needUpdateCpu0 = true;
                            startCheckVer.set(true);
                            if (callback != null) callback.onVersionTooLow();
                        }
                        if (states[1] == 0) {
                            startCheckVer.set(true);
                            needUpdateCpu1 = true;
                        }
                        if (startCheckVer.get()) {
                            startVersionCheck();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (throwable instanceof BleError) {
                            // Error code 15 flags CPU 0 and 16 flags CPU 1; every error, Bluetooth
                            // or not, ends with onVersionTooLow.
                            if (((BleError) throwable).getErrorCode() == 15) {
                                needUpdateCpu0 = true;
                                startCheckVer.set(true);
                            } else if (((BleError) throwable).getErrorCode() == 16) {
                                needUpdateCpu1 = true;
                                startCheckVer.set(true);
                            }
                            if (startCheckVer.get()) {
                                startVersionCheck();
                            }
                        }
                        if (callback != null) callback.onVersionTooLow();
                    }
                });
    }

    @Override
    public void onCheckVersion() {
        // After CPU 1 has been flashed and the lock reconnected, CPU 0 is sent next; this path
        // skips onScanStopped.
        if (hasBooted) {
            downloadFromDevice(0);
            return;
        }
        if (needUpdateCpu1) {
            downloadFromDevice(1);
        } else if (needUpdateCpu0) {
            downloadFromDevice(0);
        }
        if (callback != null) callback.onScanStopped();
    }

    public void downloadFromDevice(final int cpuTypeNumber) {
        LogUtils.logTagged("updateLock", "mBaseFilePath=" + cpuFilePath + cpuTypeNumber + "   updateLock cpuTypeNumber=" + cpuTypeNumber);
        // Sends the file that downloadCpuFile stored for this slot; errors and timeouts both end
        // as onScanFailed.
        bleManager.startCpuFirmwareUpdate(deviceInfo.getMac(), cpuFilePath + cpuTypeNumber, cpuTypeNumber, new FirmwareUpdater.FirmwareCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                if (callback != null) callback.onScanFailed();
            }

            @Override
            public void onTimeout() {
                if (callback != null) callback.onScanFailed();
            }

            @Override
            public void onBootDone() {
            }

            @Override
            public void onProgress(long readLength, long countLength, boolean done) {
                // Type 1 selects the 90-point flashing range in computeProgress.
                progress.progressType = 1;
                int retCode = computeProgress(cpuTypeNumber, readLength, countLength, done, new ProgressCallback() {
                    @Override
                    public void onProgress(UpdateProgressInfo info) {
                        if (callback != null) callback.onProgressDone(progress);
                    }
                });
                // When CPU 1 is done and CPU 0 is still due, hasBooted makes the next
                // onCheckVersion after reconnecting send CPU 0.
                if (retCode == 2) {
                    hasBooted = true;
                    connectLock(activity);
                } else if (retCode == 1) {
                    // The final report uses type 2 with the percent set to 1, then shows the
                    // server versions from joinVersions.
                    if (callback != null) {
                        progress.progressType = 2;
                        progress.isDone = true;
                        progress.progressPercent = 1;
                        callback.onProgressDone(progress);
                        callback.showStatusText(joinVersions());
                    }
                }
            }

            @Override
            public void onNextFrame() {

            }
        });
    }

    /**
     * Joins the slot 0 and slot 1 server versions with a comma; if only slot 1 is known the text
     * starts with a comma, and if neither is known it is empty.
     */
    private String joinVersions() {
        StringBuilder sb = new StringBuilder();
        if (firmwareInfos.get(0) != null) {
            sb.append(firmwareInfos.get(0).getVersion());
        }
        if (firmwareInfos.get(1) != null) {
            sb.append(",");
            sb.append(firmwareInfos.get(1).getVersion());
        }
        return sb.toString();
    }

    /**
     * The implementations here ignore the argument and forward the progress field, which is the
     * same object.
     */
    interface ProgressCallback {
        void onProgress(UpdateProgressInfo info);
    }

}
