/*
 * Freezes, unfreezes or deletes one device key on a Bluetooth lock, then mirrors the change to the
 * local database and the server. initLockClient and setDeviceKey must be called first, since every
 * step reads lockKey and deviceKey. dispatchKeyAction connects to the lock and then runs
 * toggleFreezeKey or deleteKey. Results come back through the loading, error, operationResult and
 * deleteResult LiveData, all set with postValue so any callback thread may report.
 */
package com.ut.module_lock.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.api.ApiManager;
import com.ut.cloudbase.cloudManage.RxUnilinkManager;
import com.ut.cloudbase.api.CloudKeyApi;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.database.repository.DeviceKeyRepository;
import com.ut.database.util.LockTypeUtil;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.base.offlineOperation.UploadDeviceKeyInfoUtil;
import com.ut.unilink.cloudLock.ResultCallback;
import com.ut.unilink.cloudLock.protocol.data.KeyInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁信息控制 ViewModel
 *
 */
public class KeyControlViewModel extends LockBaseViewModel {

  private CloudKeyApi lockClient;
  private MutableLiveData<Boolean> operationResult = new MutableLiveData<>();
  private MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();

  /**
   * Reused command list, cleared on each freeze call so exactly one KeyInfo is sent.
   */
  private List<KeyInfo> keyCommands = new ArrayList<>();

  private int freezeCmdType = 0x38;
  private int unfreezeCmdType = 0x24;

  //协议操作过程中使用
  private DeviceKey deviceKey = null;
  private LockKey lockKey = null;

  public KeyControlViewModel(Application application) {
    super(application);
  }

  /**
   * Builds one KeyInfo from deviceKey and sends it as a one-item batch. The frozen flag comes from
   * isFreezeOperation, and the authorized flag is true only when getIsAuthKey returns 1.
   */
  private void toggleFreezeKey(boolean isFreezeOperation) {
    keyCommands.clear();
    KeyInfo keyInfo = new KeyInfo();
    keyInfo.setFrozen(isFreezeOperation);
    keyInfo.setId(deviceKey.getKeyID());
    keyInfo.setAuthorized(deviceKey.getIsAuthKey() == 1);
    keyInfo.setKeyType((byte) deviceKey.getKeyType());
    keyInfo.setCount(deviceKey.getKeyInId());

    keyCommands.add(keyInfo);
    lockClient.sendKeysBatch(lockKey.getMac(), lockKey.getEncryptType(), lockKey.getEncryptKey(),
        keyCommands, 1, keyCommands.size(), new ResultCallback() {
          @Override public void onError(int errCode, String errMsg) {
            getLoadingState().postValue(false);
            operationResult.postValue(false);
            // handleKeyErrorCode routes codes 15 and 16 to reconnectRequired; every other code
            // gets the generic failure message.
            if (!handleKeyErrorCode(errCode)) {
              getErrorMessage().postValue(getContext().getString(R.string.lock_device_key_operate_failed));
            }
          }

          @Override public void onSuccess(Object o) {
            getLoadingState().postValue(false);
            getErrorMessage().postValue(getContext().getString(R.string.operate_success));
            // The local status flips from the stored one: a key stored as FROZEN is unfrozen, and
            // any other status becomes FROZEN.
            boolean isFrozen = deviceKey.getKeyStatus() == EnumCollection.DeviceKeyStatus.FROZEN.ordinal();
            if (isFrozen) {
              deviceKey.setUnfreezeStatus();
            } else {
              deviceKey.setKeyStatus(EnumCollection.DeviceKeyStatus.FROZEN.ordinal());
            }
            operationResult.postValue(true);
            // The database write runs on the base class's single-thread executor, after
            // operationResult has already been posted.
            executor.execute(() -> {
              DeviceKeyRepository.getInstance().insert(deviceKey);
            });
            // If the server update fails, the key is queued with UploadDeviceKeyInfoUtil for a
            // later upload. The subscription is kept in disposables so release() disposes it.
            Disposable disposable = ApiManager.updateKeyInfo(deviceKey).
                observeOn(Schedulers.single()).
                subscribeOn(Schedulers.single()).
                subscribe(result -> {
                }, new NetworkErrorHandler() {
                  @Override public void accept(Throwable throwable) {
                    UploadDeviceKeyInfoUtil.enqueueDeviceKeyUpload(deviceKey);
                  }
                });
            disposables.add(disposable);
          }
        });
  }

  public void deleteKey(Activity activity) {

    lockClient.deleteKey(lockKey.getMac(), lockKey.getEncryptType(), lockKey.getEncryptKey(),
        deviceKey.getKeyID(), new ResultCallback() {
          @Override public void onError(int errCode, String errMsg) {
            getLoadingState().postValue(false);
            if (!handleKeyErrorCode(errCode)) {
              getErrorMessage().postValue(getContext().getString(R.string.lock_device_key_operate_failed));
            }
          }

          // After the lock confirms, the key is removed locally and on the server. The reload
          // broadcast is sent whether the server call succeeds or fails; on failure it follows
          // NetworkErrorHandler's own handling.
          @Override public void onSuccess(Object o) {
            getLoadingState().postValue(false);
            getErrorMessage().postValue(getContext().getString(R.string.operate_success));
            deleteResult.postValue(true);
            executor.execute(() -> {
              DeviceKeyRepository.getInstance().delete(deviceKey);
            });
            ApiManager.delKeyInfo(lockKey.getId(), deviceKey.getKeyID()).
                subscribeOn(Schedulers.single()).
                observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(Schedulers.single()).
                subscribe(result -> getContext().sendBroadcast(new Intent("action_reload_web_devicekey")),
                    new NetworkErrorHandler() {
                  @Override public void accept(Throwable throwable) {
                    super.accept(throwable);
                    getContext().sendBroadcast(new Intent("action_reload_web_devicekey"));
                  }
                });
          }
        });
  }

  public MutableLiveData<Boolean> getDeleteResult() {
    return deleteResult;
  }

  public LiveData<DeviceKey> getDeviceKeyLive(int lockType, long keyId) {
    return DeviceKeyRepository.getInstance().findByKeyIdAndLockId(lockType, keyId);
  }

  public LiveData<Boolean> getOperationResult() {
    return operationResult;
  }

  public void setDeviceKey(DeviceKey key) {
    this.deviceKey = key;
  }

  /**
   * Stores the lock and creates a CloudKeyApi for its type. It must run before dispatchKeyAction,
   * since both operations use lockClient and lockKey.
   */
  public void initLockClient(LockKey lockKey) {
    this.lockKey = lockKey;
    LockTypeUtil.isGlassOrDingLock(lockKey.getType());
    lockClient = new CloudKeyApi(getContext(), lockKey.getType());
  }

  //控制 密钥
  public void dispatchKeyAction(Activity activity, int actionType, boolean isFreeze) {
    getLoadingState().postValue(true);
    RxUnilinkManager.connectLock(activity, lockKey.getMac(), false, retryCount)
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .subscribe(device -> {
          // Action type 1 means freeze or unfreeze and any other value means delete. Connection
          // errors clear loading and go to handleBleError.
          if (actionType == 1) {
            toggleFreezeKey(isFreeze);
          } else {
            deleteKey(activity);
          }
        }, throwable -> {
          getLoadingState().postValue(false);
          handleBleError(throwable);
        });
  }
}
