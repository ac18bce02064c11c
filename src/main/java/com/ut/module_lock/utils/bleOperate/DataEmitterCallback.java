/*
 * Adapts an InfoCallback to an Rx emitter, emitting only the first device-info byte of each
 * CloudLock received. Errors become a BleError with the client code and message, and the stream is
 * never completed here.
 */
package com.ut.module_lock.utils.bleOperate;

import com.ut.unilink.cloudLock.CloudLock;
import com.ut.unilink.cloudLock.InfoCallback;

import io.reactivex.ObservableEmitter;

class DataEmitterCallback implements InfoCallback {
    final ObservableEmitter emitter;

    DataEmitterCallback(RxBleOperate operate, ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(int msg, String errmsg) {
        this.emitter.onError(new BleError(msg, errmsg));
    }

    @Override
    public void onCloudLock(CloudLock bean) {
        this.emitter.onNext(bean.getDeviceInfoFirstByte());
    }
}
