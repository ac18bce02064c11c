/*
 * Finds nearby locks over Bluetooth and binds a chosen one to the current user. startSearch clears
 * the previous results and starts a scan. Each scanned device goes through onDeviceScanned, which
 * asks the server about it, filters it and publishes the survivors through lockList. startBind
 * stores the password and currentLock, then connects and hands the CloudLock to bindHelper; the
 * outcome returns through the overridden callbacks. Those callbacks all read currentLock, so
 * startBind must run before any of them fire. loadingLiveData doubles as a guard so that a second
 * startSearch is ignored while it is true.
 */
package com.ut.module_lock.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.api.ApiManager;
import com.example.entity.base.Result;
import com.ut.cloudbase.cloudManage.LockInitManager;
import com.ut.cloudbase.cloudManage.RxUnilinkManager;
import com.ut.cloudbase.util.EnumCollection.BindStatus;
import com.ut.database.repository.DeviceKeyRepository;
import com.ut.database.entity.NearScanLock;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.LockerDevIds;
import com.ut.unilink.CloudLockManager;
import com.ut.unilink.cloudLock.CloudLock;
import com.ut.unilink.cloudLock.ScanDevice;
import com.ut.unilink.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class LockBindViewModel extends LockBaseViewModel implements LockInitManager.LockInitListener {



    /**
     * Observers receive the nearLocks list object itself, not a copy, so later adds show up in the
     * same instance that is posted again.
     */
    private MutableLiveData<List<NearScanLock>> lockList = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private MutableLiveData<NearScanLock> selectedLock = new MutableLiveData<>();
    /**
     * Keyed by the upper-cased scan address, so the same lock seen twice in one scan is looked up
     * on the server only once.
     */
    private Map<String, ScanDevice> scannedDevices = new HashMap<>();
    private List<NearScanLock> nearLocks = new ArrayList<>();
    private MutableLiveData<Device> deviceLiveData = new MutableLiveData<>();

    private String password;
    /**
     * The same counter instance is passed to every connectLock call made by this view model.
     */
    private AtomicInteger scanSeq = new AtomicInteger(0);
    private NearScanLock currentLock;
    private long userId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Created in a field initializer, which runs after super(application), so getContext() is
     * usable here. Passing this as the listener routes init results back into the overridden
     * methods below.
     */
    public LockInitManager bindHelper = new LockInitManager(getContext(), this);

    @Override
    public void onInitError(RxUnilinkManager.BleOperateExection e) {
        loadingLiveData.postValue(false);
        if (1002 == e.getCmdType()) {
            String msg = getContext().getString(R.string.lock_tip_bind_failed);
            if (e.getErrorCode() == 14) {
                msg = getContext().getString(R.string.lock_device_lock_verify_pwd_error_tips);
            } else if (e.getErrorCode() == -1 || e.getErrorCode() == -2 || e.getErrorCode() == -5) {
                msg = getContext().getString(R.string.lock_tip_bind_time_out);
            } else {
                com.ut.smarthome.v3.base.api.ApiManager
                        .getInstance()
                        .deleteAdminLock(currentLock.getMac(), 0L, 1)
                        .subscribe((result) -> {
                        }, new NetworkErrorHandler());
            }
            errorMessage.postValue(msg);
        }
        // Runs for every error, whatever the command type, so the BLE session for currentLock is
        // closed even when no message is shown.
        CloudLockManager.getInstance(getContext()).closeSession(currentLock.getMac());
    }

    @Override
    public void onInitSuccess() {
        com.ut.smarthome.v3.base.api.ApiManager
                .getInstance()
                .addLockToOrg(userId, currentLock
                        .getMac())
                .subscribe((com.ut.smarthome.v3.common.network.response.Result<Device> result) -> {
                    if (result.isSuccess()) {
                        deviceLiveData.postValue(result.getData());
                        errorMessage.postValue(getContext().getString(R.string.lock_tip_bind_succed));
                    } else {
                        errorMessage.postValue(result.msg);
                    }
                }, new NetworkErrorHandler());
    }

    @Override
    public void onDeviceReady(CloudLock cloudLock) {
        ApiManager.updateElectric(cloudLock.getDeviceAddress(), cloudLock.getDeviceInfoFirstByte())
                .subscribe((result) -> {
                }, new NetworkErrorHandler());
    }

    public LockBindViewModel(Application application) {
        super(application);
        // Uses setValue rather than postValue, so the constructor must run on the main thread. The
        // guard in startSearch then sees false instead of null.
        loadingLiveData.setValue(false);
    }

    public void startSearch(Activity activity) {
        Logger.log(loadingLiveData.getValue() + " +++++++++++++");
        // A null value counts as not loading, so the first search proceeds.
        if (loadingLiveData.getValue() != null && loadingLiveData.getValue()) {
            return;
        }
        // setValue is synchronous, so the guard flips before the scan starts and a rapid second
        // call returns early; this also requires the main thread.
        loadingLiveData.setValue(true);
        nearLocks.clear();
        scannedDevices.clear();
        lockList.setValue(nearLocks);
        // Every device the scan emits is passed to onDeviceScanned, which does the filtering and
        // publishing.
        RxUnilinkManager.scanAllDevices(7, true)
                .subscribe(device -> {
                    onDeviceScanned(device);
                }, e -> {
                    // A scan error clears loading so that a later startSearch is allowed.
                    loadingLiveData.postValue(false);
                    if (e instanceof RxUnilinkManager.BleOperateExection) {
                        RxUnilinkManager.BleOperateExection bleError = (RxUnilinkManager.BleOperateExection) e;
                        // For command 1000, -104 and -103 ask to enable Bluetooth (requests 101 and
                        // 102) from the top activity.
                        if (bleError.getCmdType() == 1000 && bleError.getErrorCode() == -104) {
                            CloudLockManager.getInstance(getContext()).requestEnableBle(ActivityStack.getInstance().peek(), 101);
                        } else if (bleError.getCmdType() == 1000 && bleError.getErrorCode() == -103) {
                            CloudLockManager.getInstance(getContext()).requestEnableBle(ActivityStack.getInstance().peek(), 102);
                        }
                    }
                });
    }

    public void startBind(NearScanLock lock, String password) {
        // These fields must be set before bindDevice, because the flatMap reads password and the
        // callbacks read currentLock.
        this.password = password;
        this.currentLock = lock;
        bindDevice(lock);
    }

    public void bindDevice(NearScanLock lock) {
        // Connects by mac, then chains initLockDevice with the stored password. The emitted value
        // is ignored; errors clear loading and are handed to handleBleError.
        RxUnilinkManager.connectLock(getContext(), lock.getMac(), true, scanSeq)
                .flatMap(cloudLock -> bindHelper.initLockDevice(cloudLock, password))
                .subscribe((integer) -> {
                }, (e) -> {
                    loadingLiveData.postValue(false);
                    handleBleError(e);
                });
    }

    public void onDeviceScanned(ScanDevice scanLock) {
        // Duplicate check on the upper-cased address; a device already seen in this scan is
        // skipped without a server call.
        if (scannedDevices.get(scanLock.getAddress().toUpperCase()) != null) {
            return;
        }
        scannedDevices.put(scanLock.getAddress().toUpperCase().trim(), scanLock);
        // The server lookup runs on the single scheduler and delivers on the main thread, so
        // nearLocks is only changed from the main thread.
        ApiManager.getLockInfo(scanLock.getAddress())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.single())
                .subscribe(result -> {
                    // Any other code is dropped silently, and the device stays in scannedDevices,
                    // so it is not retried during this scan.
                    if (result.code == 200) {
                        NearScanLock lock = result.data;
                        ScanDevice device = scannedDevices.get(lock.getMac().trim());
                        // A device reported as inactive by the scan is forced to UNBIND, whatever
                        // bind status the server returned.
                        if (device != null && !device.isActive()) {
                            lock.setBindStatus(BindStatus.UNBIND.ordinal());
                        }
                        // A lock is kept only if its appType is 1 or it is unbound. For example,
                        // appType 2 with a bound status returns here and is never listed.
                        if (!(lock.getAppType() == 1 || lock.getBindStatus() == BindStatus.UNBIND.ordinal())) {
                            return;
                        }
                        if (!LockerDevIds.isSupportType(lock.getType())) {
                            return;
                        }
                        // Removing and then adding replaces any equal entry (per
                        // NearScanLock.equals) with the fresh object and moves it to the end of
                        // the list.
                        nearLocks.remove(lock);
                        nearLocks.add(lock);
                        lockList.postValue(nearLocks);
                    }
                }, new NetworkErrorHandler());
    }

    @Override
    public Observable<Object> sendInitData(CloudLock cloudLock, String password) {
        return Observable.create(emitter -> {
            ApiManager
                    .addAdminLock(cloudLock
                                    .getDeviceAddress(),
                            currentLock.getName(),
                            cloudLock.getAdminPasswordHex(),
                            cloudLock.getOpenLockPasswordHex(),
                            String.valueOf(cloudLock.getEncryptType())
                            , cloudLock.getEntryptKeyHex(),
                            Logger.joinBytes(cloudLock.getProductInfo()
                                    .getVersion(), "."), password,
                            1, cloudLock.getScanDevice().getVersion() == 20 ? 1 : 0, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe((result) -> {
                        if (result.isSuccess()) {
                            // Cached device keys for currentLock's id are removed before the chain
                            // continues, so stale keys for this lock are not kept after a re-bind.
                            DeviceKeyRepository.getInstance().deleteByLockId(currentLock.getId());
                            emitter.onNext("");
                        } else {
                            // A server-side failure clears loadingState but not loadingLiveData.
                            // Only the network-error branch below clears both.
                            emitter.onError(new Exception(result.msg));
                            errorMessage.postValue(result.msg);
                            loadingState.postValue(false);
                        }
                    }, (e) -> {
                        loadingLiveData.postValue(false);
                        e.printStackTrace();
                        errorMessage.postValue(getContext().getString(R.string.lock_tip_bind_failed));
                        loadingState.postValue(false);
                        emitter.onError(e);
                    });
        });
    }

    public MutableLiveData<Device> getDeviceLiveData() {
        return deviceLiveData;
    }

    public MutableLiveData<NearScanLock> getSelectedLock() {
        return selectedLock;
    }

    /**
     * Exposes lockList, not the backing nearLocks field.
     */
    public MutableLiveData<List<NearScanLock>> getNearLocks() {
        return lockList;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
