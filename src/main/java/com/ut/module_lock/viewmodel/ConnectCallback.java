/*
 * Adapts a ResultCallback to an RxJava emitter. Success emits an empty string. On error, if
 * handleKeyErrorCode returns true, it clears loading, posts a load-failed message and fails the
 * stream; otherwise it emits an empty string so the stream goes on.
 */
package com.ut.module_lock.viewmodel;

import com.ut.module_lock.R;
import com.ut.unilink.cloudLock.ResultCallback;

import io.reactivex.ObservableEmitter;

class ConnectCallback implements ResultCallback<Void> {

    final DeviceKeyQueryViewModel outer;
    final ObservableEmitter emitter;

    ConnectCallback(final DeviceKeyQueryViewModel viewModel, ObservableEmitter emitter) {
        outer = viewModel;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Void data) {
        emitter.onNext("");
    }

    @Override
    public void onError(int errCode, String errMsg) {
        if (outer.handleKeyErrorCode(errCode)) {
            // getValue() is unboxed here, so loadingData must already hold a value.
            if (outer.loadingData.getValue()) {
                outer.loadingData.setValue(false);
            }
            outer.errorMessage.postValue(outer.getContext().getString(R.string.lock_device_key_load_failed));
            emitter.onError(new Throwable(errMsg));
        } else {
            emitter.onNext("");
        }
    }
}
