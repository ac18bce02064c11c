/*
 * Binds a Bluetooth lock through a chain of asynchronous callbacks: start scans for the MAC given
 * to setup, a matching inactive lock is connected, bound with the password, and registered with
 * the server through addAdminLock. The binding is then confirmed on the lock, and its key is saved
 * locally. Every step reports a phase code to the listener through notifyStatus. All callbacks
 * read the fields filled in by setup, so setup must run before start, or lockManager is still
 * null. The deviceFound and connected flags keep repeated scan or connection callbacks from
 * reporting twice.
 */
package com.ut.smarthome.v3.lockbind;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ut.database.entity.LockVersionObject;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.utils.LockKeyUtils;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.common.network.response.Result;
import com.ut.unilink.CloudLockManager;
import com.ut.unilink.cloudLock.CloudLock;
import com.ut.unilink.cloudLock.InfoCallback;
import com.ut.unilink.cloudLock.LockCallback;
import com.ut.unilink.cloudLock.DeviceScanCallback;
import com.ut.unilink.cloudLock.ScanDevice;
import com.ut.unilink.cloudLock.protocol.data.DeviceInfo;
import com.ut.unilink.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide singleton that runs one lock bind flow: scan, connect, bind, register with the server,
 * disconnect, save key. Each call to setup overwrites the state of any flow still running.
 */
public class CloudLockBinder {

    /**
     * The holder class creates the instance on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        static CloudLockBinder instance = new CloudLockBinder();
    }

    public static CloudLockBinder getInstance() {
        return InstanceHolder.instance;
    }

    private CloudLockManager lockManager;
    private Context context;
    private String macAddress;
    private String lockName;
    private String password;
    private long deviceId;
    private int deviceType;
    private BindStatusListener listener;
    /**
     * Set at the first scan hit for the target MAC. Later hits of the same lock start no second
     * connection, and the end-of-scan list reports -1 only when no hit came.
     */
    private boolean deviceFound = false;
    private boolean connected = false;

    /**
     * Phase codes: 1 scanning started, 3 bound, -1 not found, -2 connect failed, -3 already active,
     * -4 bind failed, -5 wrong password, -6 server add failed.
     */
    public interface BindStatusListener {

        void onStatus(int phase);

    }

    /**
     * Phases go only to the listener that was last set, and they are dropped when none is set.
     */
    private void notifyStatus(int status) {
        if(listener!=null) {
            listener.onStatus(status);
        }
    }

    private void bindDevice(ScanDevice device) {
        // The password is the bind password passed to setup.
        lockManager.bindDevice(device, password, new InfoCallback() {
            @Override
            public void onError(int code, String message) {
                // On any bind error, the session to the target MAC is closed before the phase is
                // reported.
                lockManager.closeSession(macAddress);
                // 14: wrong bind password
                if (code == 14) {
                    notifyStatus(-5);
                } else {
                    notifyStatus(-4);
                }
            }

            @Override
            public void onCloudLock(CloudLock cloudLock) {
                DeviceInfo deviceInfo = cloudLock.getProductInfo();
                //设备版本信息
                Map<Integer, byte[]> map = deviceInfo.getVersionMap();
                LockVersionObject lockVersionObject = parseVersions(map);
                lockVersionObject.setProtocolVersion(Logger.joinBytes(deviceInfo.getProtocolVersion(), "."));
                String lockVersionObjectString = new Gson().toJson(lockVersionObject);
                Logger.log("lockVersionObject=" + lockVersionObjectString);
                String version = Logger.joinBytes(deviceInfo.getProtocolVersion(), ".");

                // The server receives the lock's address, the chosen name, the admin password, the
                // open password and the key as hex, the encrypt type as a string, both version
                // forms, a fixed 2 and the device id. The same 2 is used for deleteAdminLock.
                ApiManager.getInstance().addAdminLock(
                        cloudLock.getDeviceAddress(),
                        lockName,
                        cloudLock.getAdminPasswordHex(),
                        cloudLock.getOpenLockPasswordHex(),
                        String.valueOf(cloudLock.getEncryptType()),
                        cloudLock.getEntryptKeyHex(),
                        version,
                        lockVersionObjectString,
                        2,
                        deviceId
                ).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Result>() {
                            @Override
                            public void accept(Result result) {
                                if (!result.isSuccess()) {
                                    Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show();
                                    //添加设备失败
                                    notifyStatus(-6);
                                } else {
                                    syncLockToCloud(cloudLock);
                                }
                            }
                        }, new NetworkErrorHandler() {
                            // NetworkErrorHandler handles the network error first, and then -6 is
                            // reported.
                            @Override
                            public void accept(Throwable throwable) {
                                super.accept(throwable);
                                notifyStatus(-6);
                            }
                        });

            }
        });
    }

    /**
     * Reads keys by counting from 0 up to the map's size, so key i fills slot i: keys 0 and 1 are
     * the app versions of CPU 0 and CPU 1, and keys 2 and 3 are their boot versions. For a map of
     * size 2, only keys 0 and 1 are read, and indices from 4 up are ignored. A null or empty map
     * gives an object with no versions set.
     */
    private LockVersionObject parseVersions(Map<Integer, byte[]> map) {
        LockVersionObject lockVersionObject = new LockVersionObject();
        if (map != null && map.size() > 0) {
            Set<Integer> set = map.keySet();
            for (int i = 0; i < set.size(); i++) {
                switch (i) {
                    case 0:
                        lockVersionObject.setCpu0AppVersion(Logger.joinBytes(map.get(i), "."));
                        break;
                    case 1:
                        lockVersionObject.setCpu1AppVersion(Logger.joinBytes(map.get(i), "."));
                        break;
                    case 2:
                        lockVersionObject.setCpu0BootVersion(Logger.joinBytes(map.get(i), "."));

                        break;
                    case 3:
                        lockVersionObject.setCpu1BootVersion(Logger.joinBytes(map.get(i), "."));

                        break;
                    default:
                        break;
                }
            }
        }
        return lockVersionObject;
    }

    /**
     * Runs only after the server has accepted the lock. confirmBinding finishes the bind on the
     * lock itself, and only its success leads to the saved key and phase 3.
     */
    private void syncLockToCloud(final CloudLock cloudLock) {
        lockManager.confirmBinding(cloudLock, new InfoCallback() {

            @Override
            public void onError(int code,String error) {
                // For error codes other than -1, -2 and -5, the server record just added is
                // deleted again.
                if (code != -1 &&
                        code != -2 &&
                        code != -5) {
                    // The outcome of the delete is ignored either way, and -4 is still reported
                    // below.
                    ApiManager.getInstance().deleteAdminLock(cloudLock.getDeviceAddress(), deviceId, 2)
                            .subscribe(baseResult -> {

                            }, throwable -> {
                            });
                }
                notifyStatus(-4);
                lockManager.closeSession(cloudLock.getDeviceAddress());
            }

            @Override
            public void onCloudLock(CloudLock cloudLock) {
                LockKeyUtils.saveLockKey(
                        deviceType,
                        cloudLock.getDeviceAddress(),
                        cloudLock.getEncryptType(),
                        cloudLock.getEntryptKeyHex(),
                        context,
                        false,new CompositeDisposable()
                );
                // Phase 3 is sent right after the key save has been started.
                notifyStatus(3);
            }
        });
    }

    private void connectDevice(final ScanDevice device) {
        // Reset per attempt so a late connection error after success does not report -2.
        connected = false;
        // Drops every other link first, so only this lock is connected.
        lockManager.disconnectAll();
        lockManager.startConnection(device, new LockCallback() {
            @Override
            public void onSuccess() {
                connected = true;
                bindDevice(device);
            }

            @Override
            public void onError(int code, String message) {
                // Errors after a successful connection, such as a later disconnect, are ignored here.
                if (!connected) {
                    notifyStatus(-2);
                }
            }
        });
    }

    /**
     * Clears deviceFound on each scan, so a new flow can match again. The macAddress used for
     * matching is this parameter, which start passes from the field.
     */
    private int startScan(String macAddress) {
        deviceFound = false;
        int res = lockManager.scan(new DeviceScanCallback() {
            @Override
            public void onScanTimeout() {
                notifyStatus(-1);
            }

            @Override
            public void onDevicesFound(List<ScanDevice> list) {
                // The full list arrives when the scan ends. If no match was seen, -1 is reported
                // through onScanTimeout, so -1 comes from both paths.
                if (!deviceFound) {
                    onScanTimeout();
                }
            }

            @Override
            public void onDeviceFound(ScanDevice scanDevice) {
                // The MAC comparison ignores case, so upper- and lower-case addresses match.
                if (!deviceFound && macAddress.equalsIgnoreCase(scanDevice.getAddress())) {
                    deviceFound = true;
                    // An active lock is already bound to someone, so it is reported and not
                    // connected.
                    if (scanDevice.isActive()) {
                        notifyStatus(-3);
                    } else {
                        connectDevice(scanDevice);
                    }
                }
            }
        }, 10, true);
        if (res == 0x00) {
            notifyStatus(1);
        } else {
            notifyStatus(-1);
        }
        // Returns the scan result; a nonzero scan result is reported as not found.
        return res;
    }

    /**
     * Stores the application context rather than the passed one, because this singleton outlives
     * any activity. Returns this, so setListener and start can be chained.
     */
    public CloudLockBinder setup(Context context, String macAddress, String lockName, String password, long deviceId,int deviceType) {
        this.macAddress = macAddress;
        this.context = context.getApplicationContext();
        this.lockManager = CloudLockManager.getInstance(this.context);
        this.password = password;
        this.lockName = lockName;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        return this;
    }

    /**
     * A flow still running reports to whichever listener was set last, because notifyStatus reads
     * this field.
     */
    public CloudLockBinder setListener(BindStatusListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The scan's return code is dropped here, so callers learn the outcome only through the
     * listener.
     */
    public void start() {
        startScan(macAddress);
    }


}
