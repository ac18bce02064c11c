/*
 * Turns the EasyLink SDK's start callback into values on an RxJava emitter: success pushes true
 * and failure pushes false, so the subscriber decides what each means. Neither path completes or
 * fails the stream.
 */
package com.ut.smarthome.v3.ui.mine.third.viewmodel;

import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.reactivex.ObservableEmitter;

class EasyLinkCallback implements EasyLinkCallBack {
    final ObservableEmitter emitter;

    EasyLinkCallback(EasyLinkViewModel easyLinkViewModel, ObservableEmitter emptyObservableEmitter) {
        this.emitter = emptyObservableEmitter;
    }

    @Override
    public void onSuccess(int code, String msg) {
        String message = "startEasyLink onSuccess: " + msg;
        this.emitter.onNext(true);
    }

    @Override
    public void onFailure(int code, String msg) {
        String message = "startEasyLink onFailure: " + msg;
        this.emitter.onNext(false);
    }
}
