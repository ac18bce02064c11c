/*
 * Base for the lock view models. It owns a single-thread executor for background work, a
 * CompositeDisposable for Rx subscriptions, and LiveData for errors, loading, authentication and
 * reconnect requests. release disposes the subscriptions and shuts down the executor.
 * handleKeyErrorCode and handleBleError turn lock error codes into posts on these LiveData and
 * tell callers whether the error was dealt with.
 */
package com.ut.module_lock.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ut.cloudbase.cloudManage.RxUnilinkManager;
import com.ut.cloudbase.core.BaseCloudViewModel;
import com.ut.module_lock.R;
import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.unilink.CloudLockManager;
import com.ut.unilink.util.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class LockBaseViewModel extends BaseCloudViewModel {
  /**
   * Single thread, so database tasks queued by subclasses run one at a time in submission order.
   */
  protected ScheduledExecutorService executor;
  protected CompositeDisposable disposables;
  protected MutableLiveData<String> errorMessage;
  protected MutableLiveData<Boolean> loadingState;
  protected MutableLiveData<Boolean> authResult;
  public MutableLiveData<Boolean> reconnectRequired;

  public LockBaseViewModel(Application application) {
    super(application);
    executor = Executors.newSingleThreadScheduledExecutor();
    disposables = new CompositeDisposable();
    errorMessage = new MutableLiveData<>();
    loadingState = new MutableLiveData<>();
    authResult = new MutableLiveData<>();
    reconnectRequired = new MutableLiveData<>();
  }

  @Override protected void release() {
    super.release();
    disposables.dispose();
    executor.shutdown();
  }

  public MutableLiveData<Boolean> getLoadingState() {
    return loadingState;
  }

  public MutableLiveData<Boolean> getAuthResult() {
    return authResult;
  }

  public MutableLiveData<String> getErrorMessage() {
    return errorMessage;
  }

  /**
   * Codes 15 and 16 request a reconnect through reconnectRequired and return true. Any other code
   * returns false, so the caller shows its own message.
   */
  public boolean handleKeyErrorCode(int errCode) {
    if (errCode == 15 || errCode == 16) {
      reconnectRequired.postValue(true);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Only BleOperateExection is inspected; other throwables return false. Command 1000 with codes
   * -101, -104 or -103, and command 1001 with any code except -105, return true. The 2001 and 2002
   * branches set authResult true or false but still return false, as does every unmatched pair.
   */
  public boolean handleBleError(Throwable error) {
    if (error instanceof RxUnilinkManager.BleOperateExection) {
      RxUnilinkManager.BleOperateExection bleOperateExection = (RxUnilinkManager.BleOperateExection) error;
      Logger.log(bleOperateExection.getErrorCode() + "----------bleOperateExection--------"
          + bleOperateExection.getMessage());
      if (bleOperateExection.getCmdType() == 1000 && bleOperateExection.getErrorCode() == -101) {
        getErrorMessage().postValue(getContext().getString(R.string.lock_tip_ble_not_finded));
        return true;
      } else if (bleOperateExection.getCmdType() == 1000
          && bleOperateExection.getErrorCode() == -104) {
        // Request code 101 is used here and 102 in the next branch, so the two paths reach the
        // activity's result handling with different request codes.
        CloudLockManager.getInstance(getContext()).requestEnableBle(ActivityStack.getInstance().peek(), 101);
        return true;
      } else if (bleOperateExection.getCmdType() == 1000
          && bleOperateExection.getErrorCode() == -103) {
        // The Bluetooth enable request is posted to the UI thread of the top activity because this callback
        // runs off the main thread.
        ActivityStack.getInstance().peek().runOnUiThread(() -> {
          CloudLockManager.getInstance(getContext()).requestEnableBle(ActivityStack.getInstance().peek(),
              102);
        });
        return true;
      } else if (bleOperateExection.getCmdType() == 1001
          && bleOperateExection.getErrorCode() != -105) {
        getErrorMessage().postValue(getContext().getString(R.string.lock_device_key_connect_failed));
        return true;
      } else if (bleOperateExection.getCmdType() == 1000
          && bleOperateExection.getErrorCode() == 2002) {
        authResult.postValue(false);
      } else if (bleOperateExection.getCmdType() == 1000
          && bleOperateExection.getErrorCode() == 2001) {
        authResult.postValue(true);
      }
    }

    return false;
  }
}
