/*
 * Runs a gated BLE scan-then-connect flow over the shared CloudLockManager client and reports
 * outcomes to one ConnectionListener. scan checks location (on restricted ROMs) and the scanState
 * gate, starts the client scan, and turns its start code into a permission request, a Bluetooth
 * enable request or a listener call. The hosting Activity must forward onRequestPermissionsResult
 * and onActivityResult so that request codes 101, 102 and 103 restart the scan. The scan callback
 * hands the first accepted device to the listener; the caller then calls connect, and
 * connectCallback routes later results by the connected flag.
 */
package com.ut.module_lock.utils.bleOperate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.lifecycle.MutableLiveData;

import com.ut.module_lock.R;
import com.ut.module_lock.utils.dialog.CustomAlertDialog;
import com.ut.module_lock.utils.helper.CommonUtils;
import com.ut.module_lock.utils.helper.LogUtils;
import com.ut.module_lock.utils.helper.RomUtils;
import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.unilink.CloudLockManager;
import com.ut.unilink.cloudLock.LockCallback;
import com.ut.unilink.cloudLock.PacketCallback;
import com.ut.unilink.cloudLock.DeviceScanCallback;
import com.ut.unilink.cloudLock.ScanDevice;
import com.ut.unilink.cloudLock.protocol.data.ElectBase;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BleDeviceManager {
    /**
     * Duration passed to the client scan whenever a scan is restarted from a permission or
     * activity result.
     */
    public static int defaultScanDuration = 10;
    /**
     * Cleared by connect and set by a connect success. It decides whether a later client error is
     * a connect failure or a disconnect.
     */
    private boolean connected = false;
    private MutableLiveData<Boolean> stateObserver = null;
    private CustomAlertDialog dialog = null;
    /**
     * Scan gate: 0 is idle, 1 is a scan running after a start code of 0, and 2 means onDeviceFound
     * already claimed a device. scan starts only from 0.
     */
    private AtomicInteger scanState = new AtomicInteger(0);
    private ConnectionListener listener;
    protected CloudLockManager bleClient;

    private PacketCallback deviceStatusCallback = new PacketCallback() {
        @Override
        public void onPacket(ElectBase info) {
            if (listener != null) {
                listener.onStatusChanged(info.getElect());
            }
        }
    };

    public BleDeviceManager(Context context) {
        bleClient = CloudLockManager.getInstance(context.getApplicationContext());
    }

    public BleDeviceManager(Context context, MutableLiveData<Boolean> observer) {
        bleClient = CloudLockManager.getInstance(context.getApplicationContext());
        stateObserver = observer;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Code 102 answers the Bluetooth enable request: a scan restarts on RESULT_OK, otherwise -104
     * is reported. Code 103 returns from location settings and rescans whatever the result,
     * because scan checks location again.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                scan(activity, defaultScanDuration);
            } else {
                if (listener != null) listener.onScanError(-104);
            }
        }else if (requestCode == 103) {
            scan(activity, defaultScanDuration);
        }
    }

    /**
     * Any denied entry posts false, shows a dialog whose cancel action opens this app's settings
     * page, and stops. The scan restarts only when every entry is granted. An empty result array
     * does nothing.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        if (stateObserver != null) {
                            stateObserver.postValue(false);
                        }
                        CustomAlertDialog alert = new CustomAlertDialog(activity, false);
                        alert.setConfirmText(activity.getString(R.string.lock_location_need_tips));
                        alert.setConfirmListener(view -> {
                        });
                        alert.setCancelListener(view -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:" + activity.getPackageName());
                            intent.setData(uri);
                            activity.startActivity(intent);
                        });
                        // Kept so dismissDialog can close it; the location dialog from
                        // checkLocationEnabled is not stored.
                        dialog = alert;
                        alert.show();
                        return;
                    }
                }
                scan(activity, defaultScanDuration);
            }
        }
    }

    /**
     * Only the first vararg is read. scan(a, 10, true) asks for lock-only devices, while no extra
     * argument or false scans everything.
     */
    public void scan(Activity activity, int duration, Boolean... presonlyDevices) {
        int state;
        if (needsLocationPermission()) {

            if (!checkLocationEnabled()) {
                LogUtils.logMessage("scanDevice 0.1");
                return;
            }
        }

        // A call while a scan runs or a device is claimed returns silently.
        if (scanState.get() != 0) {
            return;
        }
        state = startScan(presonlyDevices != null && presonlyDevices.length > 0 && presonlyDevices[0], duration);
        handleScanResult(activity, state);
    }

    private boolean needsLocationPermission() {
        return RomUtils.isRestrictedRom();
    }

    /**
     * Uses the Activity on top of ActivityStack, not the one given to scan. The location settings
     * page opens for result with code 103, so onActivityResult can resume the scan.
     */
    private boolean checkLocationEnabled() {
        if (!CommonUtils.isLocationEnabled(ActivityStack.getInstance().peek())) {
            if (stateObserver != null) {
                stateObserver.postValue(false);
            }
            CustomAlertDialog alert = new CustomAlertDialog(ActivityStack.getInstance().peek(), false);
            alert.setConfirmText(ActivityStack.getInstance().peek().getString(R.string.lock_gps_open_tips));
            alert.setConfirmListener(view -> {
            });
            alert.setCancelListener(view -> {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ActivityStack.getInstance().peek().startActivityForResult(intent, 103);
            });
            alert.show();
            return false;
        }
        return true;
    }

    /**
     * Maps the client start code. -2 requests permissions (resumed via 101), -1 reports -102, 10
     * asks to enable Bluetooth (resumed via 102), and 0 means the scan started. Other codes are
     * ignored and leave the gate idle.
     */
    private void handleScanResult(Activity activity, int result) {
        switch (result) {
            case -2:
                bleClient.requestPermissions(activity, 101);
                break;
            case -1:
                if (listener != null) listener.onScanError(-102);
                break;
            case 0:
                LogUtils.logMessage("to scan 2");

                if (listener != null) listener.onScanTimeout();
                break;
            case 10:
                bleClient.requestEnableBle(activity, 102);
                break;
        }
        // The gate is raised after the listener call and only for a started scan, so a failed
        // start leaves scan callable again.
        if (result == 0) {
            scanState.set(1);
        }
    }

    private int startScan(boolean lockOnly, int duration) {
        LogUtils.logMessage("scanDevice 11");
        return bleClient.scanDevices(createScanCallback(lockOnly), duration, true, lockOnly);
    }

    private DeviceScanCallback createScanCallback(boolean lockOnly) {
        return new DeviceScanCallback() {
            @Override
            public void onScanTimeout() {
                LogUtils.logMessage("scanDevice onScanTimeout:");
                scanState.set(0);
                if (BleDeviceManager.this.listener != null) {
                    BleDeviceManager.this.listener.onScanError(-101);
                }
            }

            @Override
            public void onDevicesFound(List<ScanDevice> devices) {
                // When the scan ends, -101 is reported unless a device was claimed (state 2); the
                // gate reopens either way.
                if(scanState.get()!=2){
                    if(listener!=null){
                        listener.onScanError(-101);
                    }
                }
                scanState.set(0);
            }

            @Override
            public void onDeviceFound(ScanDevice device) {
                LogUtils.logMessage("scanDevice onScan:" + device.toString());
                if (listener != null && listener.shouldConnect(device)) {
                    // compareAndSet lets through only the first device the listener accepts in one
                    // scan. Existing connections are dropped before hand-over, and an inactive
                    // device is reported as -103 instead.
                    if (scanState.compareAndSet(1, 2)) {
                        bleClient.disconnectAll();
                        if (listener != null) {
                            if (!device.isActive()) {
                                listener.onScanError(-103);
                            } else {
                                listener.onDeviceFound(device);
                            }
                        }
                    }
                }

            }
        };
    }


    public void setListener(ConnectionListener callback) {
        this.listener = callback;
    }

    /**
     * Passed directly by connect and registered by initConnection, so both paths share one
     * routing. Any error reopens the scan gate; it counts as a connect error before a success and
     * as a disconnect after.
     */
    LockCallback connectCallback = new LockCallback() {
        @Override
        public void onError(int msg, String errStr) {
            scanState.set(0);
            if (!connected) {
                if (listener != null) {
                    connected = false;
                    listener.onConnectError(msg, errStr);
                }
            } else {
                if (listener != null) listener.onDisconnected();
            }
        }

        @Override
        public void onSuccess() {
            connected = true;
            if (listener != null) listener.onConnectSuccess();
            scanState.set(0);
        }
    };

    /**
     * Clears the registered listener and the connected flag, so errors from this attempt count as
     * connect errors.
     */
    public void connect(ScanDevice scanDevice, int encryptType, String encryptKey) {
        connected = false;
        bleClient.registerListener(null);
        bleClient.connectDevice(scanDevice, encryptType, encryptKey, connectCallback, deviceStatusCallback);
    }

    /**
     * Adopts an existing connection: if the address is already connected, the flag is set so later
     * errors report as disconnects.
     */
    public void initConnection(String address) {
        if (bleClient.isConnected(address)) {
            connected = true;
        }
        bleClient.registerListener(connectCallback);
    }

    public boolean isConnected(String address) {
        return bleClient.isConnected(address);
    }

    public interface ConnectionListener {
        boolean shouldConnect(ScanDevice dev);

        void onDeviceFound(ScanDevice dev);

        void onConnectSuccess();

        void onConnectError(int code, String msg);

        void onStatusChanged(int elect);

        void onDisconnected();

        void onScanError(int error);
        void onScanTimeout();
 }

    public void disconnect(String address) {
        bleClient.closeSession(address);
    }
}
