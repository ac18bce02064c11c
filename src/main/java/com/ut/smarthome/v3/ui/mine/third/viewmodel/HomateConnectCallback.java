/*
 * Bridges the HomeMate connect listener to an RxJava emitter: a connection emits true, and an
 * error ends the stream with an exception carrying the SDK code, which aborts the configureDevice
 * chain in SyleDexViewModel.
 */
package com.ut.smarthome.v3.ui.mine.third.viewmodel;

import syledex.orvibo.com.config.SyleDexHelper;

import io.reactivex.ObservableEmitter;

class HomateConnectCallback implements SyleDexHelper.IHomemateConnectCallBackListener {
	final ObservableEmitter emitter;

	HomateConnectCallback(SyleDexViewModel viewModel, ObservableEmitter emitter) {
		this.emitter = emitter;
	}

	@Override
	public void homemateOnConnect() {
		this.emitter.onNext(true);
	}

	@Override
	public void homemateOnError(int code) {
		String message = "intrared connect homemateOnError " + code;
		this.emitter.onError(new Exception("connect homemateOnError:" + code));
	}
}
