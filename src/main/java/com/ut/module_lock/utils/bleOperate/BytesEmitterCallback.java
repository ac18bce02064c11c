/*
 * Adapts a byte-array ResultCallback to an Rx emitter. Each result is emitted with onNext, and an
 * error becomes a BleError carrying the client code and message; onComplete is never called here.
 */
package com.ut.module_lock.utils.bleOperate;

import com.ut.unilink.cloudLock.ResultCallback;

import io.reactivex.ObservableEmitter;

class BytesEmitterCallback implements ResultCallback<byte[]> {
    final ObservableEmitter emitter;

    BytesEmitterCallback(RxBleOperate operate, ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(int msg, String errmsg) {
        this.emitter.onError(new BleError(msg, errmsg));
    }

    @Override
    public void onSuccess(byte[] bytes) {
        this.emitter.onNext(bytes);
    }
}
