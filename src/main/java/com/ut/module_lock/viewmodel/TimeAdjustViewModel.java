/*
 * Exposes the lock time adjustment to the screen as LiveData: messageLiveData carries text to
 * show, lockTimeLiveData the time read back from the lock, and resultStateLiveData -1 or -2 after
 * each outcome. A write runs as a chain. The server time is fetched on a single-thread scheduler
 * and kept in lockTime, then connectAndOperate(1) connects and writeLockTime sends it. On success,
 * connectAndOperate(0) connects again, and readLockTime posts the lock's time and reports the
 * lock's settings through LockUtils. Error codes are handed to the inherited handleBleError and
 * handleKeyErrorCode.
 */
package com.ut.module_lock.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.api.ApiManager;
import com.ut.cloudbase.cloudManage.RxUnilinkManager;
import com.ut.database.entity.LockKey;
import com.ut.module_lock.R;
import com.ut.module_lock.utils.LockUtils;
import com.ut.unilink.CloudLockManager;
import com.ut.unilink.cloudLock.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Time-adjust screen logic: writeServerTime writes the server time to the lock, and a successful
 * write reconnects and reads the time back. setLockKey must run before any operation, because mac
 * and lockKey are read from the fields.
 */
public class TimeAdjustViewModel extends LockBaseViewModel {

    public String mac;
    public LockKey lockKey;

    public MutableLiveData<Long> lockTimeLiveData = new MutableLiveData<>();
    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> resultStateLiveData;
    /**
     * Server time held between the fetch and writeLockTime, which reads it from here.
     */
    private long lockTime;

    public TimeAdjustViewModel(Application application) {
        super(application);
        resultStateLiveData = new MutableLiveData<>();
        // Starts at -1. Failures set -2, while a successful read and the auth case in
        // connectAndOperate set it back to -1.
        resultStateLiveData.setValue(-1);
    }

    /**
     * 获取服务器时间并写入锁
     *
     */
    public void writeServerTime() {
        ApiManager.checkTime().subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> {
                    // A null or unsuccessful reply is turned into an error so it reaches the error
                    // consumer, which posts its message.
                    if (result == null) {
                        throw new NullPointerException(getAppContext().getString(R.string.serviceErr));
                    } else {
                        if (!result.isSuccess()) {
                            throw new Exception(result.msg);
                        }
                    }
                })
                .subscribe(result -> {
                    // Stored before connecting because writeLockTime runs later, inside the
                    // connect callback.
                    lockTime = result.data;
                    int operator = 1;
                    connectAndOperate(operator);
                }, throwable -> messageLiveData.postValue(throwable.getMessage()));
    }

    /**
     * 连接Lock然后执行对应的操作
     *
     * @param operate 0 读锁时间 1 写锁时间
     */
    public void connectAndOperate(int operate) {
        // Connects with the inherited timeSyncRetryCount. operate picks the follow-up; any other
        // value connects without acting.
        RxUnilinkManager.connectLock(getAppContext(), mac, true, timeSyncRetryCount)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(device -> {
                    if (operate == 0) {
                        readLockTime();
                    } else if (operate == 1) {
                        writeLockTime();
                    }
                }, throwable -> {
                    handleBleError(throwable);
                    // For BLE operation errors, one command and error-code pair posts -1 and sets
                    // authResult. Any other code except -105 posts -2, and other throwables go
                    // only to handleBleError.
                    if (throwable instanceof RxUnilinkManager.BleOperateExection) {
                        RxUnilinkManager.BleOperateExection exection = (RxUnilinkManager.BleOperateExection) throwable;
                        if (exection.getCmdType() == 1000 && exection.getErrorCode() == 2001) {
                            resultStateLiveData.postValue(-1);
                            authResult.postValue(true);
                        } else {
                            if (exection.getErrorCode() != -105) {
                                resultStateLiveData.postValue(-2);
                            }
                        }
                    }
                });
    }

    /**
     * 读锁时间
     *
     */
    private void readLockTime() {
        CloudLockManager.getInstance(getAppContext()).fetchLockTime(mac, lockKey.getEncryptType(), lockKey.getEncryptKey(),
                new ResultCallback<Long>() {
                    @Override
                    public void onError(int code, String message) {
                        messageLiveData.postValue(getAppContext().getString(R.string.err_readLockTime));
                        handleKeyErrorCode(code);
                        resultStateLiveData.postValue(-2);
                    }

                    @Override
                    public void onSuccess(Long data) {
                        lockTimeLiveData.postValue(data);
                        resultStateLiveData.postValue(-1);
                        // The lock type decides in reportLockState whether settings are uploaded;
                        // closeAfter false keeps the session open.
                        int type = lockKey.getType();
                        // 同步网络数据
                        LockUtils.reportLockState(type, mac, lockKey.getEncryptType(), lockKey.getEncryptKey(), getAppContext(), false, compositeDisposable);
                    }
                });
    }

    /**
     * 写锁时间
     *
     */
    private void writeLockTime() {
        CloudLockManager.getInstance(getAppContext()).setTime(mac, lockKey.getEncryptType(), lockKey.getEncryptKey(),
                lockTime, new ResultCallback<Void>() {
                    @Override
                    public void onError(int code, String message) {
                        messageLiveData.postValue(getAppContext().getString(R.string.err_writeLockTime));
                        handleKeyErrorCode(code);
                        resultStateLiveData.postValue(-2);
                    }

                    @Override
                    public void onSuccess(Void data) {
                        // The success message is posted before the read-back. resultStateLiveData
                        // changes only once that read finishes or fails.
                        messageLiveData.postValue(getAppContext().getString(R.string.operate_success));
                        int operate = 0;
                        connectAndOperate(operate);
                    }
                });


    }

    /**
     * 设置锁对应的LockKey
     *
     * @param lockKey 锁对应的LockKey
     */
    public void setLockKey(LockKey lockKey) {
        this.lockKey = lockKey;
        // mac is taken from the key so the two fields describe the same lock.
        this.mac = lockKey.getMac();
    }
}
