/*
 * On subscription, uploads a lock's init data through LockInitManager.postInitLock and emits the
 * same lock each time the upload emits, which lets the init chain move on to confirming the
 * binding.
 */
package com.ut.cloudbase.cloudManage;

import com.ut.unilink.cloudLock.CloudLock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class InitLockOnSubscribe implements ObservableOnSubscribe<CloudLock> {
    final LockInitManager repository;
    final CloudLock cloudLock;

    InitLockOnSubscribe(LockInitManager initManager, CloudLock cloudLock) {
        this.repository = initManager;
        this.cloudLock = cloudLock;
    }

    @Override
    public void subscribe(@NonNull final ObservableEmitter<CloudLock> observableEmitter) throws Exception {
        this.repository.postInitLock(cloudLock).subscribe(new Consumer<Object>() {

            public void accept(Object result) throws Exception {
                observableEmitter.onNext(InitLockOnSubscribe.this.cloudLock);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {

            public void accept(Throwable throwable) throws Exception {
                // The failure reaches the listener as 2001/1002 and the throwable itself is
                // dropped; the emitter gets no error.
                repository.listener.onInitError(new RxUnilinkManager.BleOperateExection(2001, 1002, "confirmInitLock error."));
            }
        });
    }
}
