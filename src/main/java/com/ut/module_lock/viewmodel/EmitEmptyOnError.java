/*
 * Swaps the inherited network-error handling for emitting an empty string, so a failure still
 * moves the stream on; the view model argument goes unused.
 */
package com.ut.module_lock.viewmodel;

import com.ut.module_lock.activity2.NetworkErrorHandler;

import io.reactivex.ObservableEmitter;

class EmitEmptyOnError extends NetworkErrorHandler {

    final ObservableEmitter emitter;

    EmitEmptyOnError(final DeviceKeyQueryViewModel viewModel, ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void accept(Throwable throwable) {
        emitter.onNext("");
    }
}
