/*
 * A permission page fills deviceKey through setDeviceKey or bindDeviceKey, and the lock through
 * setLockKey. saveKey checks the rule, connects over Bluetooth, and hands the key to sendRule on
 * an io thread. sendRule either skips the lock or writes a RecordItem through CloudKeyApi. store
 * then inserts the key locally, uploads it, and reports through savedKey and saveSuccess. Once
 * set, loadingState is cleared on every exit: a connection error, a lock error, or store.
 */
package com.ut.module_lock.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.api.ApiManager;
import com.ut.cloudbase.api.CloudKeyApi;
import com.ut.cloudbase.cloudManage.RxUnilinkManager;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.database.repository.DeviceKeyRepository;
import com.ut.database.repository.LockKeyRepository;
import com.ut.database.util.DeviceKeyUtil;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.base.offlineOperation.UploadDeviceKeyInfoUtil;
import com.ut.module_lock.utils.bleOperate.BleDeviceManager;
import com.ut.unilink.cloudLock.ResultCallback;
import com.ut.unilink.cloudLock.protocol.data.RecordItem;

import io.reactivex.schedulers.Schedulers;

/**
 * Permission (validity rule) of an existing device key: forever, limited by time and open count,
 * or cyclic by weekday and hours. Saving checks the rule, writes it to the lock over Bluetooth,
 * then stores the key locally and on the server.
 */
public class RuleKeyViewModel extends LockBaseViewModel {
    /**
     * setKeyInfo sets this together with editKeyData. bindDeviceKey updates only this one, so
     * editKeyData keeps the key given to setKeyInfo.
     */
    public MutableLiveData<DeviceKey> keyData = new MutableLiveData<>();
    public MutableLiveData<DeviceKey> editKeyData = new MutableLiveData<>();
    public MutableLiveData<Integer> authTypeData = new MutableLiveData<>();
    public BleDeviceManager resultHelper;

    private final MutableLiveData<DeviceKey> keyChanges = new MutableLiveData<>();
    private final MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();
    /**
     * The key saveKey sends. It is held by reference, so the auth id and flag written in sendRule
     * change this same object.
     */
    private DeviceKey deviceKey;
    /**
     * Set by store just before saveSuccess turns true.
     */
    private DeviceKey savedKey;
    private LockKey lockKey;
    private int authType;

    public RuleKeyViewModel(Application application) {
        super(application);
        resultHelper = new BleDeviceManager(application);
    }

    /**
     * setValue requires the main thread.
     */
    public void setKeyInfo(DeviceKey key) {
        keyData.setValue(key);
        editKeyData.setValue(key);
    }

    public void setDeviceKey(DeviceKey key) {
        this.deviceKey = key;
        keyChanges.setValue(key);
    }

    /**
     * A permission page hands back the key it edited.
     */
    public void bindDeviceKey(DeviceKey key) {
        setDeviceKey(key);
        keyData.setValue(key);
    }

    public DeviceKey getDeviceKey() {
        return deviceKey;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setLockKey(LockKey lockKey) {
        this.lockKey = lockKey;
    }

    public LiveData<Integer> getAuthTypeState() {
        return authTypeData;
    }

    public LiveData<DeviceKey> getKeyChanges() {
        return keyChanges;
    }

    public LiveData<Boolean> getSaveSuccess() {
        return saveSuccess;
    }

    public DeviceKey getSavedKey() {
        return savedKey;
    }

    public LiveData<DeviceKey> loadDeviceKey(int keyId, long lockId) {
        return DeviceKeyRepository.getInstance().findByKeyIdAndLockId(keyId, lockId);
    }

    /**
     * The lock as the server last sent it, so the screen can tell when the user lost the right to
     * manage its keys.
     */
    public LiveData<LockKey> getDeviceKeyAuths(String mac) {
        return LockKeyRepository.getInstance().getLiveLock(mac);
    }

    /**
     * 255 opens means no limit.
     */
    public String formatOpenLockCnt(int count) {
        // Example: 255 gives the "no limit" text, and 3 gives "3".
        return count == 255 ? getApplication().getString(R.string.lock_no_limited) : String.valueOf(count);
    }

    /**
     * A time-limited key must start before it ends; a cyclic key's first day must come before its
     * last and its daily start time before its end time. A broken rule is told through the error
     * message and nothing is sent.
     */
    public boolean checkRule(DeviceKey key) {
        // Forever keys and any other auth type pass unchecked. Example: a time-limited key with
        // start 1000 and end 1000 fails because the check uses >=. setValue means this must run on
        // the main thread.
        if (key.getKeyAuthType() == EnumCollection.DeviceKeyAuthType.TIMELIMIT.ordinal()) {
            if (key.getTimeStart() >= key.getTimeEnd()) {
                getErrorMessage().setValue(getApplication().getString(R.string.lock_device_key_tip_auth_error1));
                return false;
            }
        } else if (key.getKeyAuthType() == EnumCollection.DeviceKeyAuthType.CYCLE.ordinal()) {
            if (!DeviceKeyUtil.isEarlierDate(key.getTimeStart(), key.getTimeEnd())) {
                getErrorMessage().setValue(getApplication().getString(R.string.lock_send_key_date_error_tips));
                return false;
            }
            if (!DeviceKeyUtil.isEarlierTime(key.getTimeStart(), key.getTimeEnd())) {
                getErrorMessage().setValue(getApplication().getString(R.string.lock_send_key_time_error_tips));
                return false;
            }
        }
        return true;
    }

    public void saveKey(Activity activity) {
        // Captured here so a later setDeviceKey does not change what this save sends.
        DeviceKey key = deviceKey;
        if (!checkRule(key)) {
            return;
        }
        loadingState.postValue(true);
        // The activity serves only as the context for the connection. retryCount comes from the
        // base class.
        disposables.add(RxUnilinkManager.connectLock(activity, lockKey.getMac(), false, retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(device -> sendRule(key), throwable -> {
                    loadingState.postValue(false);
                    handleBleError(throwable);
                }));
    }

    /**
     * A forever rule goes to the lock only where the key holds a permission record there (a record
     * of type forever lifts its limit); the others send their period, open count and, for cyclic
     * keys, the weekday and hour mask.
     */
    private void sendRule(DeviceKey key) {
        if (key.getKeyAuthType() == EnumCollection.DeviceKeyAuthType.FOREVER.ordinal() && key.getIsAuthKey() != 1) {
            store(key);
            return;
        }
        RecordItem recordItem = new RecordItem();
        recordItem.setAuthId(key.getAuthId());
        recordItem.setAuthType(key.getKeyAuthType());
        if (key.getKeyAuthType() == EnumCollection.DeviceKeyAuthType.CYCLE.ordinal()) {
            recordItem.setTimeCtl(key.getTimeICtlIntArr());
        }
        recordItem.setStartTime(key.getTimeStart());
        recordItem.setEndTime(key.getTimeEnd());
        recordItem.setKeyId(key.getKeyID());
        recordItem.setOpenLockCount(key.getOpenLockCnt());
        // The rule is written with the lock's stored encryption settings. The lock answers with
        // the auth id it assigned.
        new CloudKeyApi(getApplication(), lockKey.getType()).requestKeyAuth(lockKey.getMac(), lockKey.getEncryptType(), lockKey.getEncryptKey(), recordItem, new ResultCallback<Integer>() {
            @Override
            public void onError(int code, String msg) {
                loadingState.postValue(false);
                // handleKeyErrorCode returns whether it dealt with the code. Only an unhandled
                // code shows the generic failure text.
                if (!handleKeyErrorCode(code)) {
                    errorMessage.postValue(getApplication().getString(R.string.lock_device_key_operate_failed));
                }
            }

            @Override
            public void onSuccess(Integer authId) {
                key.setAuthId(authId);
                // Example: after a time-limited write the flag is 1, so switching the key to
                // forever later still reaches the lock. After a forever write the flag is 0, so a
                // second forever save goes straight to store.
                key.setIsAuthKey(key.getKeyAuthType() == EnumCollection.DeviceKeyAuthType.FOREVER.ordinal() ? 0 : 1);
                store(key);
            }
        });
    }

    private void store(DeviceKey key) {
        // The insert runs on the inherited executor and is not awaited. The server upload starts
        // at the same time.
        executor.execute(() -> DeviceKeyRepository.getInstance().insert(key));
        disposables.add(ApiManager.updateKeyInfo(key)
                .subscribeOn(Schedulers.single())
                .subscribe(result -> getApplication().sendBroadcast(new Intent("action_reload_web_devicekey")), new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                        // super.accept is not called. A network failure only passes the key to
                        // UploadDeviceKeyInfoUtil.enqueueDeviceKeyUpload.
                        UploadDeviceKeyInfoUtil.enqueueDeviceKeyUpload(key);
                    }
                }));
        // Success is reported as soon as the insert and the upload are started, not when they
        // finish.
        loadingState.postValue(false);
        savedKey = key;
        saveSuccess.postValue(true);
    }
}
