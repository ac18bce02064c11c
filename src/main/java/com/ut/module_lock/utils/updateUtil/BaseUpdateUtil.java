/*
 * Drives the firmware version check for one lock over Bluetooth. connect reuses an existing link
 * or scans for the device whose address matches the stored MAC. The connection listener then calls
 * a subclass hook chosen by currentStep. checkVersionUpdate reads the lock's version map over the
 * link and records it, while checkUpdate and startVersionCheck move to the check step and call
 * onVersionReady. The stored version bytes are turned into display strings for the callback. A
 * battery broadcast receiver keeps batteryLevel current, and that value blocks direct updates
 * below 10 percent.
 */
package com.ut.module_lock.utils.updateUtil;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;

import com.ut.module_lock.utils.bleOperate.BleDeviceManager;
import com.ut.module_lock.utils.bleOperate.RxBleOperate;
import com.ut.module_lock.utils.helper.LogUtils;
import com.ut.unilink.cloudLock.ScanDevice;
import com.ut.unilink.util.BitUtils;
import com.ut.unilink.util.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseUpdateUtil {

    /**
     * BCD version bytes read from the lock by checkVersionUpdate and shown as the second string of
     * getVersionInfo.
     */
    public byte[] lockVersion;
    public LockKeyInfo deviceInfo;
    /**
     * Firmware versions keyed by index; buildVersionString reads only keys 0 and 1, and
     * parseFirmwareVersion writes key 0.
     */
    public Map<Integer, byte[]> firmwareVersions;
    protected CompositeDisposable disposables;

    /**
     * The step values are plain instance ints; onConnectSuccess and onScanError compare
     * currentStep against them to choose a path.
     */
    public int STEP_LOCK_VERSION = 0;
    public int STEP_CHECK_VERSION = 1;
    public int currentStep = STEP_LOCK_VERSION;
    /**
     * Starts at 100 so the battery check in checkUpdate does not block before the receiver first
     * reports.
     */
    public int batteryLevel = 100;

    public RxBleOperate bleManager;
    public UpdateCallback callback;
    public String cpuFilePath = null;

    public Activity activity;

    /**
     * Defaults to a direct update. checkVersionUpdate switches it to GETVERSIONUPDATE once
     * versions are read, and only DIRECTVERSIONUPDATE is subject to the battery check.
     */
    private UpdateOpt updateOpt = UpdateOpt.DIRECTVERSIONUPDATE;

    // check version update
    abstract protected void onCheckVersion();

    // firmware is okayed for update, may do version check,
    abstract protected void onVersionReady();

    // lock is connected for reading its version
    abstract protected void onLockVersionReady();

    public enum UpdateOpt {
        GETVERSIONUPDATE,
        CHECKVERSIONUPDATE,
        DIRECTVERSIONUPDATE
    }


    public BaseUpdateUtil(Context ctx, LockKeyInfo info, CompositeDisposable disposables, UpdateCallback updateCallback, MutableLiveData<Boolean> lifecycle) {
        deviceInfo = info;
        // Builds a per-type path of the form filesDir/type/cpu; deviceInfo must be non-null here.
        cpuFilePath = ctx.getFilesDir().getAbsolutePath() + File.separator + deviceInfo.getType() + File.separator + "cpu";
        this.disposables = disposables;
        callback = updateCallback;
        bleManager = new RxBleOperate(ctx.getApplicationContext(), lifecycle);
        // bleCallback is already set at this point because field initializers run before the
        // constructor body.
        bleManager.setListener(bleCallback);
    }


    private BleDeviceManager.ConnectionListener bleCallback = new BleDeviceManager.ConnectionListener() {
        @Override
        public void onDeviceFound(ScanDevice device) {
            // Every matching device found is connected with the lock's encryption type and key,
            // unless a subclass reports isIgnored.
            if (!isIgnored()) {
                bleManager.connect(device, deviceInfo.getEncryptType(), deviceInfo.getEncryptKey());
            }
        }

        @Override
        public void onStatusChanged(int status) {

        }

        @Override
        public void onConnectSuccess() {
            // The same connection event leads to reading the lock version on the first step and to
            // the update check on the second.
            if (currentStep == STEP_LOCK_VERSION) {
                Logger.log("###### getLockFirmwareVersion 1");
                onLockVersionReady();
            } else if (currentStep == STEP_CHECK_VERSION) {
                onCheckVersion();
            }
        }

        @Override
        public void onConnectError(int errorCode, String message) {
            if (null != callback) {
                // Connection errors are passed on as a scan progress code.
                callback.onScanProgress(errorCode);
            }
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public boolean shouldConnect(ScanDevice scanDevice) {
            return BaseUpdateUtil.this.matchesDevice(scanDevice);
        }

        @Override
        public void onScanTimeout() {
            if (null != callback) {
                callback.onUpdateReady();
            }
        }

        @Override
        public void onScanError(int code) {
            // A subclass that reports itself cancelled silences all scan errors.
            if (isCancelled()) {
                return;
            }
            if (null != callback) {
                callback.onBatteryLevel(code);
                // Each error code is forwarded through onBatteryLevel; code -101 also raises
                // onConnectFailed or onScanFailed, depending on the step.
                if (code == -101) {
                    if (currentStep == STEP_LOCK_VERSION) {
                        callback.onConnectFailed();
                    } else if (currentStep == STEP_CHECK_VERSION) {
                        LogUtils.logMessage(" ======== onScanFaile:");
                        callback.onScanFailed();
                    }
                }
            }
        }
    };

    protected boolean matchesDevice(ScanDevice scanDevice) {
        // The comparison ignores case, so "aa:bb" matches "AA:BB".
        return scanDevice.getAddress().equalsIgnoreCase(deviceInfo.getMac());
    }

    protected boolean isCancelled() {
        return false;
    }

    protected boolean isIgnored() {
        return false;
    }

    // to connect lock, the first step of version check
    public void connect(Activity ctx) {
        // Resetting the step makes a successful connection reach onLockVersionReady.
        currentStep = STEP_LOCK_VERSION;
        connectLock(ctx);
    }

    // to check for version update, second step of version check
    public void startVersionCheck() {
        currentStep = STEP_CHECK_VERSION;
        Logger.log("###### checkVersionUpdate 2");
        onVersionReady();
    }

    // connect lock
    protected void connectLock(Activity context) {
        // An already connected lock skips scanning: the link is re-initialised and the success
        // path runs directly.
        if (bleManager.isConnected(deviceInfo.getMac())) {
            bleManager.initConnection(deviceInfo.getMac());
            bleCallback.onConnectSuccess();
        } else {
            startScan(context);
        }
    }

    // scan for the lock
    protected void startScan(Activity context) {
        // Scan results come back through bleCallback, which connects when shouldConnect accepts
        // the device.
        bleManager.scan(context, BleDeviceManager.defaultScanDuration);
    }

    public void setOpt(UpdateOpt opt) {
        updateOpt = opt;
    }

    UpdateOpt getOpt() {
        return updateOpt;
    }

    // retrive lock version and firmware version
    public void checkVersionUpdate() {
        // Only a non-empty version map records lockVersion, switches the option and calls
        // onVersionReady; the lock-state read is started either way. A read error reports
        // onConnectFailed, and the subscription joins the shared disposables so its owner can
        // cancel it.
        Disposable subscribe = bleManager.getLockInfo(deviceInfo.getMac()).subscribe(versionInfo -> {
            firmwareVersions = versionInfo.getVersionMap();
            if (firmwareVersions.size() > 0) {
                lockVersion = versionInfo.getVersion();
                setOpt(UpdateOpt.GETVERSIONUPDATE);
                Logger.log("###### checkVersionUpdate 3");
                onVersionReady();
            }
            subscribeLockState();
        }, throwable -> {
            throwable.printStackTrace();
            if (callback != null) {
                callback.onConnectFailed();
            }
        });
        disposables.add(subscribe);

    }

    private void subscribeLockState() {
        // Subscribes to the first device record only to trigger the read; both its value and any
        // error are discarded.
        Disposable subscribeElec = bleManager.readFirstDeviceRecord(deviceInfo.getMac(), deviceInfo.getEncryptType(), deviceInfo.getEncryptKey()).subscribe(value -> {
        }, throwable -> {
        });
        disposables.add(subscribeElec);
    }

    public void checkUpdate(Activity context) {
        currentStep = STEP_CHECK_VERSION;
        // For example, batteryLevel 9 on a direct update gives onVersionTooLow, while 50 stores
        // the activity and calls onVersionReady.
        if (updateOpt == UpdateOpt.DIRECTVERSIONUPDATE && batteryLevel < 10) {
            if (null != callback) {
                callback.onVersionTooLow();
            }
        } else {
            activity = context;
            Logger.log("###### checkVersionUpdate 1");
            onVersionReady();
        }
    }

    void notifyVersions() {
        if (null != callback) {
            // Sends two strings: the firmware list and the lock version.
            callback.showVersionInfo(getVersionInfo());
        }
    }

    public String[] getVersionInfo() {
        return new String[]{
                buildVersionString(),
                BitUtils.bcdToString(lockVersion, "")
        };
    }

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 100);
            // Integer percentage: level 45 of scale 100 gives 45, and level 3 of scale 4 gives 75.
            batteryLevel = level * 100 / scale;  //求出百分比
        }
    };

    public void registerBatteryReceiver(Activity activity) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Battery change is a sticky broadcast, so the receiver gets the current level soon after
        // registering.
        activity.registerReceiver(batteryReceiver, intentFilter);
    }

    public void unregisterBatteryReceiver(Activity activity) {
        // Must follow registerBatteryReceiver; Android throws if the receiver is not registered.
        activity.unregisterReceiver(batteryReceiver);
    }

    /**
     * Only the text before the first underscore is used: "1.2.3_x" stores {1,2,3} at key 0.
     * Unparsable text leaves the map unchanged.
     */
    public void parseFirmwareVersion(String versionText) {
        String[] versions = versionText.split("_");
        if (versions.length > 0) {
            String firstVersion = versions[0];
            if (versions.length > 0) {
                byte[] versionBytes = parseVersionBytes(firstVersion);
                if (versionBytes.length == 0) {
                    return;
                }
                if (firmwareVersions == null) {
                    firmwareVersions = new HashMap<>();
                }
                firmwareVersions.put(0, versionBytes);
            }
        }
    }

    /**
     * Requires exactly three dot-separated parts that each fit a signed byte: "1.2" or "1.300.0"
     * returns an empty array.
     */
    byte[] parseVersionBytes(String version) {
        byte[] versionBytes = new byte[0];
        String[] parts = version.split("\\.");
        if (parts.length != 3) {
            return versionBytes;
        }

        try {
            versionBytes = new byte[3];
            versionBytes[0] = Byte.parseByte(parts[0]);
            versionBytes[1] = Byte.parseByte(parts[1]);
            versionBytes[2] = Byte.parseByte(parts[2]);
        } catch (NumberFormatException e) {
            versionBytes = new byte[0];
        }

        return versionBytes;
    }

    private String buildVersionString() {
        StringBuilder builder = new StringBuilder();
        if (firmwareVersions != null && firmwareVersions.size() > 0) {
            Set<Integer> keys = firmwareVersions.keySet();
            // Looks up indices 0 and 1 rather than the actual key values, so keys {0,1,5} yield at
            // most two entries, and keys {3} yield an empty string.
            for (int i = 0; i < (keys.size() < 2 ? keys.size() : 2); i++) {
                if (firmwareVersions.get(i) != null) {
                    if (i != 0) {
                        builder.append(",");
                    }
                    builder.append("" + BitUtils.bcdToString(firmwareVersions.get(i), ""));
                }
            }
        }
        return builder.toString();
    }

    public interface UpdateCallback {
        void showVersionInfo(String[] versionInfo);

        void onBatteryLevel(int code);

        // lock not reached or its version not read
        void onConnectFailed();

        void onUpdateReady();

        void onVersionTooLow();

        void onUpdateNotNeeded();

        void onUpdateCancelled();

        void onUpdateStart();

        void onScanStarted();

        void onScanFailed();

        void onProgressDone(UpdateProgressInfo i);

        void onUpdateFinished();

        void setButtonEnabled(boolean b);

        void setUpdateState(boolean successful, boolean cancelled);

        void onProgressInfo(UpdateProgressInfo i);

        void showStatusText(String text);

        void onScanStopped();

        void onScanProgress(int JavaBean);

        void onLoadingChanged(boolean isLoading);
    }

    /**
     * Progress snapshot passed to onProgressInfo and onProgressDone.
     */
    public static class UpdateProgressInfo {
        public boolean isDone;
        public int progressType;
        public float progressPercent;

        @Override
        public String toString() {
            return "UpdateProgressInfo{" +
                    "progerssType=" + progressType +
                    ", progressPercent=" + progressPercent +
                    ", isDone=" + isDone +
                    '}';
        }
    }

    public boolean isNewerVersion(String configVersion, byte[] deviceVersion) {
        boolean newer = false;
        if (configVersion != null) {
            try {
                String parts[] = configVersion.split("\\.");

                // Packs major, minor and patch into one number, so "1.2.3" becomes 10203. Too few
                // parts or non-numeric text falls into the catch and returns false.
                int version = Integer.parseInt(parts[0]) * 10000 + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2]);
                // Spaces in the BCD string become zeros before parsing, so both sides compare as
                // plain integers; the result is true only when the config number is strictly
                // greater.
                int lockVersionNumber = Integer.parseInt(BitUtils.bcdToString(deviceVersion, "").replace(" ", "0"));


                Logger.logTagged("updateLock", "compareVersion newVersionInt:" + version + " lockVersionInt:" + lockVersionNumber);
                if (version > lockVersionNumber) {
                    newer = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return newer;
    }
}
