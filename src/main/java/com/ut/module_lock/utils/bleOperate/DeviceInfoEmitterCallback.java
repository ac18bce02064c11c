/*
 * Adapts an InfoCallback to an Rx emitter by emitting each CloudLock's product info. Unlike the
 * other emitter adapters, an error becomes a plain Throwable holding only the message, without the
 * numeric code.
 */
package com.ut.module_lock.utils.bleOperate;

import com.ut.unilink.cloudLock.CloudLock;
import com.ut.unilink.cloudLock.InfoCallback;

import io.reactivex.ObservableEmitter;

class DeviceInfoEmitterCallback implements InfoCallback {
    final ObservableEmitter emitter;

    DeviceInfoEmitterCallback(RxBleOperate operate, ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(int msg, String errmsg) {
        this.emitter.onError(new Throwable(errmsg));
    }

    @Override
    public void onCloudLock(CloudLock bean) {
        this.emitter.onNext(bean.getProductInfo());
    }
}
