/*
 * Registers a new device key on a Bluetooth lock through KeyRegistHelper and holds the form state
 * a registration screen binds to. setLockKey must come before bindDeviceKey, which stores the key
 * and builds a fresh helper from the lock's id, type, MAC and encryption data. connectAndAuth then
 * connects and resumes that helper. The helper reports back through onTip and onStepComplete,
 * which drive loadingFlag alongside the base loadingState, and validateKeyTime checks the chosen
 * time window.
 */
package com.ut.module_lock.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ut.cloudbase.cloudManage.KeyRegistHelper;
import com.ut.cloudbase.cloudManage.RxUnilinkManager;
import com.ut.cloudbase.entity.AuthRecord;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.database.util.DeviceKeyUtil;
import com.ut.module_lock.R;
import com.ut.unilink.util.Logger;
import com.ut.unilink.persisant.ConstParams;

import io.reactivex.schedulers.Schedulers;

/**
 * 注册锁密钥 ViewModel
 *
 */
public class KeyRegisterViewModel extends LockBaseViewModel implements KeyRegistHelper.KeyRegistCallback {

    /**
     * 密钥注册器
     */
    public KeyRegistHelper keyRegister;

    /**
     * 密钥数据
     */
    public MutableLiveData<DeviceKey> deviceKeyData = new MutableLiveData<>();

    /**
     * 密钥名称
     */
    public MutableLiveData<String> nameText = new MutableLiveData<>();

    public MutableLiveData<String> remarkText = new MutableLiveData<>();

    public MutableLiveData<String> dateText = new MutableLiveData<>();

    public MutableLiveData<String> timeText = new MutableLiveData<>();

    public MutableLiveData<String> accessText = new MutableLiveData<>();

    public MutableLiveData<String> messageText = new MutableLiveData<>();

    /**
     * 状态码
     */
    public MutableLiveData<Integer> statusCode = new MutableLiveData<>();

    /**
     * Separate from the base loadingState: onTip sets it false and onStepComplete sets it true.
     */
    public MutableLiveData<Boolean> loadingFlag = new MutableLiveData<>();

    /**
     * Ordinal of EnumCollection.DeviceKeyAuthType. PermissionLimitFragment observes it and copies
     * its shown times into the key when it becomes time limit.
     */
    public MutableLiveData<Integer> authTypeState = new MutableLiveData<>();

    public LockKey lockKey = null;

    // 暂存密钥名称
    private String currentName = "";

    @Override
    public void onTip(String msg) {
        loadingFlag.postValue(false);
        getErrorMessage().postValue(msg);
    }

    @Override
    public void onStepComplete() {
        getLoadingState().postValue(false);
        loadingFlag.postValue(true);
    }

    public TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged acts, so each edit posts the final text once. postValue lets
            // it reach nameText from any thread.
            currentName = s.toString();
            nameText.postValue(currentName);
        }
    };

    public KeyRegisterViewModel(Application application) {
        super(application);
    }

    @Override
    protected void release() {

    }

    /**
     * 校验密钥时间
     */
    public boolean validateKeyTime(DeviceKey keyData) {
        // Time-limit keys need a start strictly before the end, so a start and end both at 09:00
        // are rejected. Cycle keys check the dates and the times of day separately, and any other
        // auth type passes. Each failure posts its message and returns false.
        if (keyData.getKeyAuthType() == EnumCollection.DeviceKeyAuthType.TIMELIMIT.ordinal()) {
            // 时间限制
            if (keyData.getTimeStart() >= keyData.getTimeEnd()) {
                // 开始时间不能大于结束时间
                getErrorMessage().postValue(getContext().getString(R.string.lock_device_key_tip_auth_error1));
                return false;
            }
        } else if (keyData.getKeyAuthType() == EnumCollection.DeviceKeyAuthType.CYCLE.ordinal()) {
            if (!DeviceKeyUtil.isEarlierDate(keyData.getTimeStart(), keyData.getTimeEnd())) {
                // 开始日期不能大于结束日期
                getErrorMessage().postValue(getContext().getString(R.string.lock_send_key_date_error_tips));
                return false;
            }
            if (!DeviceKeyUtil.isEarlierTime(keyData.getTimeStart(), keyData.getTimeEnd())) {
                // 开始时间不能大于结束时间
                getErrorMessage().postValue(getContext().getString(R.string.lock_send_key_time_error_tips));
                return false;
            }
        }
        return true;
    }

    public void connectAndAuth(int keyType, Activity mActivity) {
        loadingState.postValue(true);
        RxUnilinkManager.connectLock(mActivity, lockKey.getMac(), false, retryCount)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(device -> {
                    // 连接并鉴权成功
                    keyRegister.resumeRegist();
                }, throwable -> {
                    getLoadingState().postValue(false);
                    handleBleError(throwable);
                    if (throwable instanceof RxUnilinkManager.BleOperateExection) {
                        RxUnilinkManager.BleOperateExection bleOperateExection = (RxUnilinkManager.BleOperateExection) throwable;
                        Logger.log(bleOperateExection.getErrorCode() + "----------bleOperateExection--------" + bleOperateExection.getMessage());
                        // handleBleError skips command 1001 with code -105, so this branch is its
                        // only handling. If the helper is at step 1, it is reset to 0 and moved to
                        // the END control step; at any other step nothing more happens.
                        if (bleOperateExection.getCmdType() == 1001 && bleOperateExection.getErrorCode() == -105) {
                            if (keyRegister.step == 1) {
                                keyRegister.step = 0;
                                keyRegister.advanceStep(ConstParams.KeyRegistControlInfo.END);
                            }
                        }
                    }
                });
    }

    public LiveData<Integer> getAuthTypeState(){
        return authTypeState;
    }

    /**
     * Returns null until bindDeviceKey has set a value.
     */
    public DeviceKey getDeviceKey(){
        return deviceKeyData.getValue();
    }



    public MutableLiveData<Boolean> getLoadingFlag() {
        return loadingFlag;
    }

    /**
     * Uses setValue, so it must run on the main thread. Each call replaces keyRegister with a new
     * helper, and lockKey's id must parse as a long or Long.parseLong throws
     * NumberFormatException.
     */
    public void bindDeviceKey(DeviceKey deviceKey) {
        this.deviceKeyData.setValue(deviceKey);
        keyRegister = new KeyRegistHelper(getContext(), new AuthRecord(Long.parseLong(lockKey.getId()), lockKey.getType(), lockKey.getMac(), lockKey.getEncryptType(), lockKey.getEncryptKey()), deviceKeyData.getValue().getKeyType(), this);
    }

    /**
     * setValue requires the main thread, unlike the postValue calls elsewhere in this class.
     */
    public void setStatusCode(int statusCode) {
        this.statusCode.setValue(statusCode);
    }

    public void setLockKey(LockKey lock) {
        this.lockKey = lock;
    }
}
