package com.ut.module_lock.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.q_2;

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
    public q_2<DeviceKey> deviceKeyData = new q_2<>();

    /**
     * 密钥名称
     */
    public q_2<String> nameText = new q_2<>();

    public q_2<String> remarkText = new q_2<>();

    public q_2<String> dateText = new q_2<>();

    public q_2<String> timeText = new q_2<>();

    public q_2<String> accessText = new q_2<>();

    public q_2<String> messageText = new q_2<>();

    /**
     * 状态码
     */
    public q_2<Integer> statusCode = new q_2<>();

    public q_2<Boolean> loadingFlag = new q_2<>();

    public q_2<Integer> authTypeState = new q_2<>();

    public LockKey lockKey = null;

    // 暂存密钥名称
    private String currentName = "";

    @Override
    public void onTip(String msg) {
        loadingFlag.m(false);
        getErrorMessage().m(msg);
    }

    @Override
    public void onStepComplete() {
        getLoadingState().m(false);
        loadingFlag.m(true);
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
            currentName = s.toString();
            nameText.m(currentName);
        }
    };

    public KeyRegisterViewModel(Application application) {
        super(application);
    }

    /**
     * Overridden empty, so the base cleanup does not run for this model: its disposables and
     * executor are never released here.
     */
    @Override
    protected void d0() {

    }

    /**
     * 校验密钥时间
     */
    public boolean validateKeyTime(DeviceKey keyData) {
        if (keyData.getKeyAuthType() == EnumCollection.DeviceKeyAuthType.TIMELIMIT.ordinal()) {
            // 时间限制
            if (keyData.getTimeStart() >= keyData.getTimeEnd()) {
                // 开始时间不能大于结束时间
                getErrorMessage().m(f0().getString(R.string.lock_device_key_tip_auth_error1));
                return false;
            }
        } else if (keyData.getKeyAuthType() == EnumCollection.DeviceKeyAuthType.CYCLE.ordinal()) {
            if (!DeviceKeyUtil.isEarlierDate(keyData.getTimeStart(), keyData.getTimeEnd())) {
                // 开始日期不能大于结束日期
                getErrorMessage().m(f0().getString(R.string.lock_send_key_date_error_tips));
                return false;
            }
            if (!DeviceKeyUtil.isEarlierTime(keyData.getTimeStart(), keyData.getTimeEnd())) {
                // 开始时间不能大于结束时间
                getErrorMessage().m(f0().getString(R.string.lock_send_key_time_error_tips));
                return false;
            }
        }
        return true;
    }

    public void connectAndAuth(int keyType, Activity mActivity) {
        loadingState.m(true);
        // lockKey and keyRegister must already be set through setLockKey and bindDeviceKey, or
        // this throws.
        RxUnilinkManager.connectLock(mActivity, lockKey.getMac(), false, retryCount)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(device -> {
                    // 连接并鉴权成功
                    keyRegister.resumeRegist();
                }, throwable -> {
                    getLoadingState().m(false);
                    handleBleError(throwable);
                    if (throwable instanceof RxUnilinkManager.BleOperateExection) {
                        RxUnilinkManager.BleOperateExection bleOperateExection = (RxUnilinkManager.BleOperateExection) throwable;
                        Logger.log(bleOperateExection.getErrorCode() + "----------bleOperateExection--------" + bleOperateExection.getMessage());
                        // Error -105 at step 1 ends registration by resetting the step and
                        // advancing the helper to END.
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

    public DeviceKey getDeviceKey(){
        return deviceKeyData.e();
    }



    public q_2<Boolean> getLoadingFlag() {
        return loadingFlag;
    }

    public void bindDeviceKey(DeviceKey deviceKey) {
        // Each bind creates a new registration helper from the current lock and key type, so
        // lockKey must be set before this call.
        this.deviceKeyData.p(deviceKey);
        keyRegister = new KeyRegistHelper(f0(), new AuthRecord(Long.parseLong(lockKey.getId()), lockKey.getType(), lockKey.getMac(), lockKey.getEncryptType(), lockKey.getEncryptKey()), deviceKeyData.e().getKeyType(), this);
    }

    public void setStatusCode(int statusCode) {
        this.statusCode.p(statusCode);
    }

    public void setLockKey(LockKey lock) {
        this.lockKey = lock;
    }
}
