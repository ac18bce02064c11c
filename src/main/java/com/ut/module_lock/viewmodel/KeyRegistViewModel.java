/*
 * Drives enrolment of a device key on a lock and then stores it. setupKeyRegist builds the
 * presenter and cloud API from the lock key and device key. The presenter then reports back
 * through onKeyRegist, updateStep and onRegistError, which post tips and step codes to LiveData. A
 * successful step runs requestAuthAndSave, which may first ask the lock for an authorization
 * before saveAddedKey writes the key locally, uploads it and posts finishedLiveData.
 * setupKeyRegist must run before any callback, since they all read lockKey and the device key held
 * in deviceKeyLiveData.
 */
package com.ut.module_lock.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ut.cloudbase.api.CloudKeyApi;
import com.ut.cloudbase.cloudManage.LockKeyAddPresenter;
import com.ut.cloudbase.cloudManage.RxUnilinkManager;
import com.ut.cloudbase.entity.AuthRecord;
import com.ut.database.repository.DeviceKeyRepository;
import com.ut.database.repository.LockKeyRepository;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.database.util.LockTypeUtil;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.unilink.cloudLock.ResultCallback;
import com.ut.unilink.cloudLock.protocol.data.RecordItem;
import com.ut.unilink.persisant.ConstParams;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class KeyRegistViewModel extends LockBaseViewModel implements LockKeyAddPresenter.KeyAddCallback
{

    public ConstParams.KeyRegistControlInfo controlInfo;

    public String lockName, lockNote;

    public MutableLiveData<DeviceKey> deviceKeyLiveData;

    public LockKey lockKey;

    protected MutableLiveData<Integer> keyControlLiveData;
    public int registType;

    public MutableLiveData<Boolean> finishedLiveData;
    public LockKeyAddPresenter keyRegistManager;

    private CloudKeyApi keyRegistHelper;

    /**
     * lockKey stays null and deviceKeyLiveData empty until setupKeyRegist is called.
     */
    public  KeyRegistViewModel(@NonNull Application application) {
        super(application);
        deviceKeyLiveData = new MutableLiveData<>();
        lockKey = null;
        keyControlLiveData = new MutableLiveData<>();
        finishedLiveData = new MutableLiveData<>();

        ConstParams.KeyRegistControlInfo info = ConstParams.KeyRegistControlInfo.START;

    }

    @Override
    protected void onCleared() {
        // the screen is released: the lock's enrolment reports no longer reach it
        RxUnilinkManager.setKeyRegistListener(null);
    }
    public void setupKeyRegist(LockKey lockKey, DeviceKey deviceKey)
    {
        this.lockKey = lockKey;
        deviceKeyLiveData.setValue(deviceKey);

        // The lock key id is parsed as a long, so a non-numeric id throws NumberFormatException
        // here.
        AuthRecord authRecord = new AuthRecord(Long.parseLong(this.lockKey.getId()),this.lockKey.getType(),this.lockKey.getMac(),
                this.lockKey.getEncryptType(), this.lockKey.getEncryptKey());
        // deviceKeyLiveData.getValue() is read right after setValue(), so the key type comes from the device key
        // passed in here; a null deviceKey throws here.
        keyRegistManager = new LockKeyAddPresenter(getContext(), authRecord, deviceKeyLiveData.getValue().getKeyType(), this);
        keyRegistHelper = new CloudKeyApi(getContext(), lockKey.getType());
    }

    /**
     * Runs only after enrolment (and any authorization request) has finished, and reads the
     * DeviceKey with its keyID and authId already filled in by the callbacks.
     */
    private void saveAddedKey() {
        DeviceKey deviceKey = deviceKeyLiveData.getValue();
        deviceKey.setOpenLockCntUsed(0);
        deviceKey.setUnfreezeStatus();

        com.ut.unilink.util.Logger.log("addkeySuccess= " + deviceKey.toString());
        // The local insert runs on the executor, apart from the upload, so the key is stored
        // locally even if the upload fails.
        executor.execute(() -> {
            DeviceKeyRepository.getInstance().insert(deviceKey);
        });
        // Success and error both clear loading, broadcast the reload action and post finished, so
        // the screen closes whatever the upload result.
        Disposable disposable = com.example.api.ApiManager.addKey(deviceKey).observeOn(Schedulers.single())
                .subscribeOn(Schedulers.single())
                .subscribe(deviceKeyResult -> {
                    getLoadingState().postValue(false);

                    getContext().sendBroadcast(new Intent("action_reload_web_devicekey"));
                    finishedLiveData.postValue(true);  //发送关闭通知
                }, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                        com.ut.unilink.util.Logger.log("ErrorHandler ----accept" + throwable.getMessage());
                        getLoadingState().postValue(false);
                        getContext().sendBroadcast(new Intent("action_reload_web_devicekey"));
                        finishedLiveData.postValue(true);
                    }
                });
        // Tracked in disposables so the upload subscription can be released along with the view
        // model.
        disposables.add(disposable);
    }

    @Override
    public void onKeyRegist(ConstParams.KeyRegistType keyRegistType, int keyRegistStatus, int keyID, int keyInId)
    {
        // The ids are written into the DeviceKey object held by the LiveData; no setValue follows,
        // so observers are not notified of this change.
        deviceKeyLiveData.getValue().setKeyID(keyID);
        deviceKeyLiveData.getValue().setKeyInId(keyInId);
        // Fingerprint enrolment picks one of two tip tables by lock type; every other key type
        // uses the generic add tip.
        if (keyRegistType == ConstParams.KeyRegistType.FINGER )
        {
            getErrorMessage().postValue(LockTypeUtil.isAltFingerType(lockKey.getType())?keyRegistManager.getFingerTipExtended(keyRegistStatus):this.keyRegistManager.getFingerTip(keyRegistStatus));
        }
        else
        {
            getErrorMessage().postValue(keyRegistManager.getAddTip(keyRegistStatus));
        }
    }

    @Override
    public void updateStep(int controlResult, boolean success) {
        // On success the save is started before the step code is posted.
        if (success)
        {
            requestAuthAndSave();
        }
        // A result of 5 is posted as 4, so observers receive the same code for both; for example 5
        // becomes 4 and 3 stays 3.
        if ( controlResult == 5)
        {
            controlResult--;
        }
        getKeyControlLiveData().postValue(controlResult);  //根据状态提示消息
    }

    public void requestAuthAndSave() {
        // Only keys whose auth type is not FOREVER go through the lock authorization request;
        // FOREVER keys are saved directly.
        if(deviceKeyLiveData.getValue().getKeyAuthType() != EnumCollection.DeviceKeyAuthType.FOREVER.ordinal()) {   //非永久授权,需要请求授权
            RecordItem recordItem = new RecordItem();
            recordItem.setAuthId(deviceKeyLiveData.getValue().getAuthId());
            recordItem.setAuthType(deviceKeyLiveData.getValue().getKeyAuthType());
            // The time-control array is sent only for CYCLE authorization.
            if(deviceKeyLiveData.getValue().getKeyAuthType() == EnumCollection.DeviceKeyAuthType.CYCLE.ordinal()) {
                recordItem.setTimeCtl(deviceKeyLiveData.getValue().getTimeICtlIntArr());
            }
            recordItem.setStartTime(deviceKeyLiveData.getValue().getTimeStart());
            recordItem.setEndTime(deviceKeyLiveData.getValue().getTimeEnd());
            recordItem.setKeyId( deviceKeyLiveData.getValue().getKeyID());
            recordItem.setOpenLockCount( deviceKeyLiveData.getValue().getOpenLockCnt());

            keyRegistHelper.requestKeyAuth(lockKey.getMac(), lockKey.getEncryptType(), lockKey.getEncryptKey(), recordItem, new ResultCallback<Integer>() {
                @Override
                public void onError(int code, String msg) {
                    // If the authorization request fails, the key is still saved, with its auth
                    // type and auth flag set to zero.
                    deviceKeyLiveData.getValue().setKeyAuthType(0);
                    deviceKeyLiveData.getValue().setIsAuthKey(0);
                    saveAddedKey();
                }

                @Override
                public void onSuccess(Integer authID) {
                    // The auth id returned by the lock replaces the one that was sent before
                    // saving.
                    deviceKeyLiveData.getValue().setAuthId(authID);
                    saveAddedKey();
                }
            });
        }else
        {
            saveAddedKey();
        }
    }

    public void reconnectLock()
    {
        // A retry is sent only when the lock is still connected; otherwise the user gets the
        // not-connected message.
        if (RxUnilinkManager.isDeviceConnected(lockKey.getMac()))  //判断锁是否已经连接
        {
            RxUnilinkManager.retryOperation(lockKey.getMac());
        }
        else
        {
            getErrorMessage().postValue(getContext().getResources().getString(R.string.lock_device_noconnect));
        }
    }
    //获取控制结果   成功或者失败
    public MutableLiveData<Integer> getKeyControlLiveData() {
        return this.keyControlLiveData;
    }

    public LiveData<Boolean> getFinishedLiveData() {
        return this.finishedLiveData;
    }

    @Override
    public void onRegistError(RxUnilinkManager.BleOperateExection exception) {
        getErrorMessage().postValue(exception.getMessage());
    }

    /**
     * Looks the key up by the given id in the repository; it does not use or change the lockKey
     * field.
     */
    public LiveData<LockKey> loadLockKey(String lockKeyId) {
        return LockKeyRepository.getInstance().getLiveLock(lockKeyId);
    }
}
