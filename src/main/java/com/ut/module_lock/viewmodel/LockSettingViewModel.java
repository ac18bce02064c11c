/*
 * Runs a lock's settings screen: it holds the current LockKey, writes setting changes to the lock
 * over Bluetooth, confirms them with the server, and then stores the updated key locally.
 * connectAndSetup connects to the lock and hands off to sendLockSettings. That method writes the
 * raw settings, syncs the key, and picks by types[0] either the sound save or the pry-alarm save.
 * Outcomes are reported through errorMessage, loadingState and successState. setLockKey must be
 * called before any method that reads lockKey, since each of them dereferences it.
 */
package com.ut.module_lock.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.api.ApiManager;
import com.example.entity.base.Result;
import com.orhanobut.dialogplus.DialogPlus;
import com.ut.cloudbase.cloudManage.RxUnilinkManager;
import com.ut.commoncomponent.ToastUtils;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.database.repository.LockKeyRepository;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.utils.LockUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LockSettingViewModel extends LockBaseViewModel {
    /**
     * The key being edited; its setters are applied only after the server accepts a change, and
     * the key is then persisted through saveLockKey.
     */
    private LockKey lockKey;
    /**
     * Holds the pry-alarm switch position for the UI, true when check was 1.
     */
    private MutableLiveData<Boolean> successState = new MutableLiveData<>();

    public LockSettingViewModel(Application application) {
        super(application);
    }

    private void hideLoading() {
        loadingState.postValue(false);
    }

    public LiveData<LockKey> getLockKeyByMac(String lockMac) {
        return LockKeyRepository.getInstance().getLiveLock(lockMac);
    }

    public void saveLockKey(LockKey lockKey) {
        // Runs the repository write on the single-thread scheduler, so database saves stay off the
        // main thread and run one after another.
        Schedulers.single().scheduleDirect(() -> LockKeyRepository.getInstance().saveLock(lockKey));
    }

    public void updatePryValue(int check) {
        Disposable disposable = ApiManager.savePry(lockKey.getMac(), check)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.single())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        successState.postValue(check == 1);
                        lockKey.setPryVal(check);
                        saveLockKey(lockKey);
                        // The success text goes out on errorMessage, the same channel that carries
                        // failure messages.
                        errorMessage.postValue(getApplication().getString(R.string.lock_device_save_success));
                    } else {
                        // The switch state is posted on rejection and on network error as well, so
                        // observers receive a value on every outcome.
                        successState.postValue(check == 1);
                        errorMessage.postValue(result.msg);
                    }
                    hideLoading();
                }, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        successState.postValue(check == 1);
                        hideLoading();
                    }
                });
        disposables.add(disposable);
    }

    public void saveDeviceSettings(int[] types, int[] values) {
        // With four types, values[3] is the alarm volume; otherwise 0 is sent in its place and
        // alarmVol is left unchanged. For example, values {1,0,3} with three types sends beeper 1,
        // doorbell 0, volume 3 and alarm 0. values needs at least three entries in either branch.
        if (types.length == 4) {
            ApiManager.saveSound(lockKey.getMac(), values[0], values[1], values[2], values[3])
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(result -> {
                        if (result.isSuccess()) {
                            lockKey.setBeeper(values[0]);
                            lockKey.setDoorBell(values[1]);
                            lockKey.setVolume(values[2]);
                            lockKey.setAlarmVol(values[3]);
                            saveLockKey(lockKey);
                            errorMessage.postValue(getApplication().getString(R.string.lock_device_save_success));
                        } else {
                            errorMessage.postValue(result.msg);
                        }
                        hideLoading();
                    }, new NetworkErrorHandler());
        } else {
            ApiManager.saveSound(lockKey.getMac(), values[0], values[1], values[2], 0)
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(result -> {
                        if (result.isSuccess()) {
                            lockKey.setBeeper(values[0]);
                            lockKey.setDoorBell(values[1]);
                            lockKey.setVolume(values[2]);
                            saveLockKey(lockKey);
                            errorMessage.postValue(getApplication().getString(R.string.lock_device_save_success));
                        } else {
                            errorMessage.postValue(result.msg);
                        }
                        hideLoading();
                    }, new NetworkErrorHandler());
        }
    }

    public void setLockKey(LockKey lockKey) {
        this.lockKey = lockKey;
    }

    public void connectAndSetup(int[] types, int[] values) {
        // Returns before connecting when types is empty, since sendLockSettings reads types[0].
        if (types.length == 0) return;
        // Once the connection succeeds, the settings are written. A Bluetooth failure goes to
        // handleBleError and then clears the loading state.
        RxUnilinkManager.connectLock(getApplication(), lockKey.getMac(), true, settingsRetryCount)
                .subscribe(scanDevice -> sendLockSettings(types, values), throwable -> {
                    handleBleError(throwable);
                    hideLoading();
                });
    }

    @SuppressLint("CheckResult")
    public void sendLockSettings(int[] types, int[] values) {
        RxUnilinkManager.writeSettings(
                lockKey.getMac(),
                lockKey.getEncryptType(),
                lockKey.getEncryptKey(),
                types,
                values
        ).subscribe(object -> {
            // The key is resynced after every successful write, before the server save begins.
            LockUtils.syncLockKey(lockKey.getType(), lockKey.getMac(), lockKey.getEncryptType(), lockKey.getEncryptKey(), getApplication(), disposables);
            // A type of 0 saves the sound settings and a type of 2 saves the pry value from
            // values[0]; any other type is written to the lock without a server save.
            switch (types[0]) {
                case 0:
                    saveDeviceSettings(types, values);
                    break;
                case 2:
                    updatePryValue(values[0]);
                    break;
            }
        }, new NetworkErrorHandler() {
            @Override
            public void accept(Throwable throwable) {
                super.accept(throwable);
                hideLoading();
                // Adds a toast of the error message on top of the base handler's own handling.
                ToastUtils.showToast(getApplication(), throwable.getMessage());
            }
        });
    }

    /**
     * Checks the admin password with the server. On success it opens the manager password entry
     * screen with this key and then dismisses the dialog; on failure the dialog stays open and the
     * server message is posted.
     */
    public void verifyKeyPassword(String password, DialogPlus dialogPlus) {
        Disposable disposable = ApiManager.checkAdminPwdVeri(lockKey.getMac(), password)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.single())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        ARouter.getInstance().build("/lock/deviceKeyEntryPassword")
                                .withInt("type", EnumCollection.LockPassword.MANAGER.ordinal())
                                .withParcelable("extra_lock_key", lockKey)
                                .navigation();
                        dialogPlus.dismiss();
                    } else {
                        errorMessage.postValue(result.msg);
                    }
                }, new NetworkErrorHandler());
        disposables.add(disposable);
    }

    public LiveData<Boolean> getSuccessState() {
        return successState;
    }

    /**
     * Fetches the admin verification code; the caller's consumer receives the Result on the main
     * thread, while network errors go to NetworkErrorHandler instead.
     */
    public void loadLockInfo(Consumer<Result<String>> consumer) {
        Disposable disposable = ApiManager.getAdminVeriCode(lockKey.getMac())
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new NetworkErrorHandler());
        disposables.add(disposable);
    }
}
