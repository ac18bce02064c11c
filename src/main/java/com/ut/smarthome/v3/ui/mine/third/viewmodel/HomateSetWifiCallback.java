/*
 * Handles the reply to the Wi-Fi settings request. It closes the HomeMate session and stops the
 * view model's Wi-Fi connection handling. It then emits whether the JSON reply's result field
 * equals 0. An error code fails the stream instead.
 */
package com.ut.smarthome.v3.ui.mine.third.viewmodel;

import syledex.orvibo.com.config.SyleDexHelper;

import io.reactivex.ObservableEmitter;

import org.json.JSONException;
import org.json.JSONObject;

class HomateSetWifiCallback implements SyleDexHelper.IHomemateSendCallBackListener {
	final SyleDexViewModel viewModel;
	final ObservableEmitter emitter;

	HomateSetWifiCallback(SyleDexViewModel viewModel, ObservableEmitter emitter) {
		this.viewModel = viewModel;
		this.emitter = emitter;
	}

	@Override
	public void homemateOnError(int code) {
		String message = "intrared setWifiRequest homemateOnError " + code;
		this.emitter.onError(new Exception("setWifiRequest homemateOnError:" + code));
	}

	@Override
	public void homemateOnMessage(String msg) {
		String message = "intrared setWifiRequest homemateOnMessage :" + msg;
		this.viewModel.closeHomemate();
		this.viewModel.stopWifiConnection();
		// This stays -1 when the reply is not JSON or has no integer result, so such replies emit
		// false rather than erroring. For example, {"result":0} emits true and {"result":3} emits
		// false.
		int result = -1;
		try {
			result = new JSONObject(msg).getInt("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.emitter.onNext(result == 0);
	}
}
