/*
 * Adapts the SDK's binding-confirmation callback to an Rx emitter: a confirmed lock gets the
 * starting lock's product identifier copied onto it and is emitted, while an SDK error goes only
 * to the manager's listener as a BleOperateExection with command type 1002.
 */
package com.ut.cloudbase.cloudManage;

import com.ut.unilink.cloudLock.InfoCallback;
import com.ut.unilink.cloudLock.CloudLock;

import io.reactivex.ObservableEmitter;

class InitLockCallback implements InfoCallback {
    final LockInitManager manager;
    final ObservableEmitter emitter;
    final CloudLock originalLock;

    InitLockCallback(LockInitManager initManager, CloudLock cloudLock, ObservableEmitter observableEmitter) {
        this.manager = initManager;
        this.originalLock = cloudLock;
        this.emitter = observableEmitter;
    }

    @Override
    public void onError(int errorCode, String message) {
        this.manager.listener.onInitError(new RxUnilinkManager.BleOperateExection(errorCode, 1002, "confirmInitLock error."));
    }

    @Override
    public void onCloudLock(CloudLock cloudLock) {
        cloudLock.getProductInfo().setIdentifier(originalLock.getProductInfo().getIdentifier());
        emitter.onNext(cloudLock);
    }

}
