/*
 * Base for lock-screen view models. It holds the Rx subscriptions that are disposed when the model
 * is cleared, a LiveData channel for short messages to the UI, and atomic retry counters.
 * onCleared calls release, so a subclass that overrides release should call super to keep the
 * clear.
 */
package com.ut.cloudbase.core;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 锁页面 ViewModel 的基类：提示消息、订阅管理，以及 RxUnilinkManager.connectLock 的连续失败计数
 */
public class BaseCloudViewModel extends AndroidViewModel {
    /**
     * clear() disposes the current subscriptions but leaves the container usable for new ones,
     * unlike dispose().
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected MutableLiveData<String> toastMessage = new MutableLiveData<>();
    /**
     * AtomicInteger, so counting from callback threads loses no increments.
     */
    protected AtomicInteger retryCount = new AtomicInteger();
    protected AtomicInteger keyLoadRetryCount = new AtomicInteger();
    protected AtomicInteger timeSyncRetryCount = new AtomicInteger();
    protected AtomicInteger settingsRetryCount = new AtomicInteger();

    public BaseCloudViewModel(Application application) {
        super(application);
    }

    public Context getContext() {
        return getApplication();
    }

    public Context getAppContext() {
        return getApplication().getApplicationContext();
    }

    public MutableLiveData<String> getToastMessage() {
        return toastMessage;
    }

    /**
     * 清除时释放订阅
     */
    protected void release() {
        compositeDisposable.clear();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        release();
    }
}
