/*
 * Handles the reply to the device-info request. The raw message is stored in the view model's
 * deviceInfo field and then true is emitted. An error code fails the stream instead.
 */
package com.ut.smarthome.v3.ui.mine.third.viewmodel;

import syledex.orvibo.com.config.SyleDexHelper;

import io.reactivex.ObservableEmitter;

class HomateInfoCallback implements SyleDexHelper.IHomemateSendCallBackListener {
	final SyleDexViewModel viewModel;
	final ObservableEmitter emitter;

	HomateInfoCallback(SyleDexViewModel viewModel, ObservableEmitter emitter) {
		this.viewModel = viewModel;
		this.emitter = emitter;
	}

	@Override
	public void homemateOnError(int code) {
		String message = "intrared getDeviceInfoRequest homemateOnError " + code;
		this.emitter.onError(new Exception("getDeviceInfoRequest homemateOnError:" + code));
	}

	@Override
	public void homemateOnMessage(String msg) {
		String message = "intrared getDeviceInfoRequest homemateOnMessage :" + msg;
		// This is stored before onNext because the bind-status check and buildDeviceInfoJson later
		// read this field.
		this.viewModel.deviceInfo = msg;
		this.emitter.onNext(true);
	}
}
